/*
 * A BiFunction that takes an Integer index and an IOException; kind 0 builds a new
 * IOIndexedException from them, and any other kind passes them to IOStream.OooOo0o.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.util.function.BiFunction;

import org.apache.commons.io.IOIndexedException;
import org.apache.commons.io.function.IOStream;

public final class IndexedExceptionFactory implements BiFunction {
    public final int kind;

    public IndexedExceptionFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj must be an Integer and obj2 an IOException, or a ClassCastException follows;
                // a null obj throws NullPointerException on unboxing.
                return new IOIndexedException(((Integer) obj).intValue(), (IOException) obj2);
            default:
                return IOStream.OooOo0o(((Integer) obj).intValue(), (IOException) obj2);
        }
    }
}
