/*
 * Immutable pair of an int index and a long timestamp, both set once in the constructor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class IndexedTimestamp {

    public final int index;
    public final long timestamp;

    public IndexedTimestamp(int index, long timestamp) {
        this.index = index;
        this.timestamp = timestamp;
    }
}
