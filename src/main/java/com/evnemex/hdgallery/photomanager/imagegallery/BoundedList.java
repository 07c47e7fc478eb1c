/*
 * Holds a list capped at maxSize entries, with a default cap of 128. replaceItems swaps the whole
 * contents under the object lock and keeps only the first maxSize entries. For example, 200
 * entries with a cap of 128 leave entries 0 to 127. getItems hands out a read-only copy.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BoundedList {
    public final ArrayList items;
    public int maxSize;

    public BoundedList() {
        items = new ArrayList<>();
        maxSize = 128;
    }

    /**
     * This constructor leaves maxSize at 0, so a later replaceItems keeps nothing and isOverLimit
     * is true whenever preset is nonempty.
     */
    public BoundedList(ArrayList preset) {
        items = preset;
    }

    public synchronized List getItems() {
        // The copy is taken under the lock, so callers can iterate it without seeing later
        // replacements.
        return Collections.unmodifiableList(new ArrayList(items));
    }

    public boolean isOverLimit() {
        return maxSize < items.size();
    }

    public synchronized boolean replaceItems(List list) {
        items.clear();
        // Keeps at most maxSize entries
        if (list.size() > maxSize) {
            List subset = list.subList(0, maxSize);
            return items.addAll(subset);
        }
        return items.addAll(list);
    }
}
