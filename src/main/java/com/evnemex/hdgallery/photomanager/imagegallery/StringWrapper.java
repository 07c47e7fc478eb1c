/*
 * Holds a WrappedValue and returns that value's text from toString, which throws
 * NullPointerException if the value is null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class StringWrapper {
    public final WrappedValue value;

    public StringWrapper(WrappedValue wrappedValue) {
        this.value = wrappedValue;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.value.toString();
    }
}
