/*
 * Orders comparable values from largest to smallest through a shared singleton whose reverse is
 * the natural ordering.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public final class NaturalReverseOrdering extends ReverseComparator implements Serializable {
    public static final NaturalReverseOrdering INSTANCE = new NaturalReverseOrdering();

    @Override
    public final ReverseComparator reverse() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public final int compare(Object left, Object right) {
        Comparable comparable = (Comparable) left;
        Comparable comparable2 = (Comparable) right;
        // Throws on a null left value before the identity check, even when both sides are null.
        comparable.getClass();
        // Comparing right against left flips the order, so compare(1, 2) is positive; identical
        // references return 0 at once.
        return comparable == comparable2 ? 0 : comparable2.compareTo(comparable);
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }
}
