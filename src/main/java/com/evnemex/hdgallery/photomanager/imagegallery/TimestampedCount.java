/*
 * Holds an immutable pairing of a long timestamp with an int count, both fixed at construction.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class TimestampedCount {
    public final long timestamp;
    public final int count;

    public TimestampedCount(long j, int i) {
        this.timestamp = j;
        this.count = i;
    }
}
