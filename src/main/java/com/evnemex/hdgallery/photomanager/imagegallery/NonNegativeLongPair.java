/*
 * Both values are checked when the object is built and then compared field by field. ZERO is the
 * shared pair (0, 0).
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * An immutable tuple of two non-negative longs.
 */
public final class NonNegativeLongPair {
    public static final NonNegativeLongPair ZERO;

    public NonNegativeLongPair(long a, long b) {
        // Each value is checked with Assertions.requireTrue before it is stored.
        Assertions.requireTrue(a >= 0);
        Assertions.requireTrue(b >= 0);
        this.firstValue = a;
        this.secondValue = b;
    }

    public final long firstValue;
    public final long secondValue;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // An exact class match is required, so only another NonNegativeLongPair can be equal.
        if ((obj == null) || obj.getClass() != (NonNegativeLongPair.class)) {
            return false;
        }
        NonNegativeLongPair other = (NonNegativeLongPair) obj;
        return (this.firstValue == other.firstValue) && (this.secondValue == other.secondValue);
    }

    @Override
    public final int hashCode() {
        // The casts drop the high 32 bits of each value; for example, (1, 2) hashes to 31 + 2 =
        // 33, and (1L<<32, 0) hashes to 0, the same as ZERO.
        return (((((int) (firstValue)) * 31) + (int) secondValue));
    }

    static {
        ZERO = new NonNegativeLongPair(0L, 0L);
        new NonNegativeLongPair(Long.MAX_VALUE, Long.MAX_VALUE);
        new NonNegativeLongPair(Long.MAX_VALUE, 0L);
        new NonNegativeLongPair(0L, Long.MAX_VALUE);
    }
}
