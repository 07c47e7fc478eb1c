/*
 * Walks a linked list from head.first along next links, and can keep going when its current node
 * is removed.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Iterator;

public final class NodeIterator extends ListObserver implements Iterator {

    public ListNode currentNode;
    public final ListHead head;
    public boolean isFirst;

    @Override
    public final void onNodeRemoved(ListNode node) {
        // If the current node is removed, the iterator steps back to the node before it; if there
        // is none, it restarts at head.first.
        if (node == currentNode) {
            currentNode = currentNode.previous;
            isFirst = currentNode == null;
        }
    }

    public NodeIterator(ListHead head) {
        this.head = head;
        isFirst = true;
    }

    @Override
    public final boolean hasNext() {
        // Before the first next call, there is something to return only if the list has a first
        // node.
        if(isFirst) {
            return head.first != null;
        }
        return currentNode != null && currentNode.next != null;
    }

    @Override
    public final Object next() {
        if(isFirst) {
            isFirst = false;
            currentNode = head.first;
        } else {
            // Past the end, next returns null rather than throwing.
            currentNode = currentNode == null ? null : currentNode.next;
        }
        return currentNode;
    }
}
