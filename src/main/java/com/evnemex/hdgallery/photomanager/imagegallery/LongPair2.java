/*
 * Holds two longs that never change after construction and compares them by value.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class LongPair2 {
    public final long first;
    public final long second;

    public LongPair2(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPair2)) {
            return false;
        }
        LongPair2 other = (LongPair2) obj;
        if (this.first != other.first || this.second != other.second) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits before mixing, so (1, 2) hashes to 31 + 2 = 33, the
        // same as (1, 2 + 2^32).
        return ((int) this.second) + (((int) this.first) * 31);
    }
}
