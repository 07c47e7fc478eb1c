/*
 * Pairs a start index with a new-item flag; the constructor's index argument is accepted but not
 * stored.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class IndexedFlag {
    public final int startIndex;
    public final boolean isNewItem;

    public IndexedFlag(int index, int startIndex, boolean isNewItem) {
        this.startIndex = startIndex;
        this.isNewItem = isNewItem;
    }
}
