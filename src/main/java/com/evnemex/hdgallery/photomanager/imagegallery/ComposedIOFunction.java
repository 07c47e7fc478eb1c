/*
 * An IOFunction holding an IOFunction and a plain Function; apply hands both, first then second,
 * with its argument to IOFunction.OooOo0 when kind is 0 and to IOFunction.OooOo00 for any other
 * kind.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;

public final class ComposedIOFunction implements IOFunction {
    public final int kind;
    public final IOFunction first;
    public final Function second;

    public ComposedIOFunction(IOFunction iOFunction, Function function, int i) {
        this.kind = i;
        this.first = iOFunction;
        this.second = function;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return IOFunction.OooOo0(this.first, this.second, obj);
            default:
                return IOFunction.OooOo00(this.first, this.second, obj);
        }
    }
}
