/*
 * Immutable pair of longs; the constructor takes start first, then end.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class LongPair {
    public final long end;
    public final long start;

    public LongPair(long j, long j2, int i) {
        this.start = j;
        this.end = j2;
    }
}
