/*
 * Wraps one LockFreeListNode, and toString prints it as Removed[...] using the node's own
 * toString.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class RemovedItem {
    public final LockFreeListNode item;

    public RemovedItem(LockFreeListNode item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "Removed[" + this.item + "]";
    }
}
