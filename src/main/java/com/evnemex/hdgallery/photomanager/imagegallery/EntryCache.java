package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;

// Keeps a key-to-node map beside the linked list for direct lookups.
public final class EntryCache extends ListHead {
    public final HashMap entries;

    public EntryCache() {
        this.entries = new HashMap<>();
    }

    @Override
    public final ListNode find(Object key) {
        // Lookup tries the map first and falls back to the list for keys the map lacks.
        ListNode listNode = (ListNode) entries.get(key);
        if (listNode == null) {
            listNode = super.find(key);
        }

        return listNode;
    }

    @Override
    public final Object remove(Object key) {
        // Removes from the list and then the map, keeping both in step.
        Object removed = super.remove(key);
        entries.remove(key);
        return removed;
    }

}
