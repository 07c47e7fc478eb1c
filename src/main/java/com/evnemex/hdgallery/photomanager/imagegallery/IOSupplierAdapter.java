/*
 * Exposes an IOSupplier as a java.util.function.Supplier so it can be passed where the standard
 * interface is needed; kind picks which static helper receives the supplier on each get call.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.function.Supplier;

import org.apache.commons.io.function.IOStream;
import org.apache.commons.io.function.IOSupplier;

public final class IOSupplierAdapter implements Supplier {
    public final int kind;
    public final IOSupplier supplier;

    public IOSupplierAdapter(IOSupplier iOSupplier, int i) {
        this.kind = i;
        this.supplier = iOSupplier;
    }

    @Override
    public Object get() {

        // Only kind 0 uses IOStream.OooOO0o; any other value goes to IOSupplier.OooOOOO.
        switch (kind) {

            case 0:
                return IOStream.OooOO0o(supplier);
            default:
                return IOSupplier.OooOOOO(supplier);
        }
    }
}
