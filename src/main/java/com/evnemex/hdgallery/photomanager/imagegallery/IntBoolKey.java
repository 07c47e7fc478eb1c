/*
 * Immutable key of an int and a boolean, equal only when both fields match.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class IntBoolKey {
    public final boolean boolValue;
    public final int value;

    public IntBoolKey(int i, boolean z) {
        this.value = i;
        this.boolValue = z;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        // The getClass comparison rejects null and objects of any other class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        IntBoolKey intBoolKey = (IntBoolKey) obj;
        if (this.value != intBoolKey.value) {
            return false;
        }
        z = this.boolValue;
        return z == intBoolKey.boolValue;
    }

    @Override
    public final int hashCode() {
        int i = this.value;
        boolean z = this.boolValue;
        // Example: value 2 with true hashes to 63, and with false to 62, so the two never collide.
        return (i * 31) + (z ? 1 : 0);
    }
}
