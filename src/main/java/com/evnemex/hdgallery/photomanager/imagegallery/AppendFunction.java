/*
 * Adapts an Appendable to the commons-io function interfaces: the one-argument apply appends a
 * char or a CharSequence depending on mode, and the three-argument apply appends a subrange of a
 * CharSequence.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class AppendFunction implements IOFunction, IOTriFunction {
    /** 0 appends a single character, any other value a character sequence. */
    public final int mode;

    public final Appendable appendable;

    public AppendFunction(Appendable appendable, int mode) {
        this.mode = mode;
        this.appendable = appendable;
    }

    @Override
    public Appendable apply(Object o, Object o2, Object o3) throws IOException {
        // o2 is the inclusive start and o3 the exclusive end; for example "gallery", 1, 4 appends
        // "all".
        return appendable.append((CharSequence) o, (int) o2, (int) o3);
    }

    @Override
    public Appendable apply(Object o) throws IOException {
        switch (mode) {
            case 0: {
                // A null or non-Character argument fails here, on the cast or on unboxing.
                char value = (Character) o;
                return appendable.append(value);
            }
            default:
                return appendable.append((CharSequence) o);
        }
    }
}
