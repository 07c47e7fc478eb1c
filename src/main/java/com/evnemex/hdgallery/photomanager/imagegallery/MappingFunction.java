/*
 * A Function that either forwards the argument and target, as an IOFunction, to one of six static
 * IOFunction and IOStream helpers selected by kinds 0 to 5, or, for any other kind, treats target
 * as a base Path and relativizes the argument against it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.nio.file.Path;
import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;

public final class MappingFunction implements Function {
    public final int kind;
    public final Object target;

    public MappingFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return IOFunction.OooO0oO((IOFunction) this.target, obj);
            case 1:
                return IOStream.OoooO((IOFunction) this.target, obj);
            case 2:
                return IOStream.Oooo0O0((IOFunction) this.target, obj);
            case 3:
                return IOStream.OooOOoo((IOFunction) this.target, obj);
            case 4:
                return IOStream.OooOOO((IOFunction) this.target, obj);
            case 5:
                return IOStream.Oooo0((IOFunction) this.target, obj);
            default:
                // For a base of /a/b and an argument of /a/b/c/d.jpg this returns c/d.jpg;
                // Path.relativize throws IllegalArgumentException when one path is absolute and
                // the other relative.
                return ((Path) this.target).relativize((Path) obj);
        }
    }
}
