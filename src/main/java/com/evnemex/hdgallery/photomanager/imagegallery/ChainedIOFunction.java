/*
 * Implements IOFunction by passing both stored IOFunctions and the argument to one of two static
 * IOFunction helpers, chosen by mode.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import org.apache.commons.io.function.IOFunction;

public final class ChainedIOFunction
        implements org.apache.commons.io.function.IOFunction
{

    public final int mode;
    public final IOFunction first;
    public final IOFunction second;

    public ChainedIOFunction(final IOFunction first, final IOFunction second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(final Object obj) {
        // Mode zero calls OooO0OO, and any other mode, negatives included, calls OooOO0O.
        switch (mode) {
            case 0:
                return IOFunction.OooO0OO(this.first, this.second, obj);

            default:
                return IOFunction.OooOO0O(this.first, this.second, obj);
        }
    }
}
