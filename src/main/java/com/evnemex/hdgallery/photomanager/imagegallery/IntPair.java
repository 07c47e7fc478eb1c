/*
 * Immutable pair of ints that compares and hashes by both values, so it can be a map or set key;
 * e.g. (1, 2) hashes to (1 + 16337) * 31 + 2 = 506480.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class IntPair {
    public final int first;
    public final int second;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntPair)) {
            return false;
        }
        IntPair intPair = (IntPair) obj;
        intPair.getClass();
        return this.first == intPair.first && this.second == intPair.second;
    }

    @Override
    public final int hashCode() {
        return (Integer.hashCode(this.first) + 16337) * 31 + this.second;
    }

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }
}
