/*
 * A mutable holder of three ints whose equality and hash are based on all three values.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class IntTriple {
    public int firstValue;
    public int secondValue;
    public int thirdValue;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = IntTriple.class;
        Class<?> cls2 = obj.getClass();
        // Exact class comparison rejects objects of any other type before the cast below.
        if (cls != cls2) {
            return false;
        }
        IntTriple intTriple = (IntTriple) obj;
        if (this.secondValue != intTriple.secondValue || this.firstValue != intTriple.firstValue) {
            return false;
        }
        if (this.thirdValue != intTriple.thirdValue) {
            z = false;
        }
        return z;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The fields are mixed as (second*31+first)*31+third: second=1, first=2, third=3 gives
        // (31+2)*31+3=1026; changing a field after insertion into a hashed collection changes this
        // value.
        return (((this.secondValue * 31) + this.firstValue) * 31) + this.thirdValue;
    }
}
