/*
 * Supplies a new ArrayList on each get, sized for two values; the constructor checks that capacity
 * with MapSource.checkNonnegative.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;
import java.util.ArrayList;

public final class ListSupplier implements ValueSupplier2, Serializable {
    public final int initialCapacity;

    public ListSupplier() {
        MapSource.checkNonnegative(2, "expectedValuesPerKey");
        this.initialCapacity = 2;
    }

    @Override
    public final Object get() {
        return new ArrayList(this.initialCapacity);
    }
}
