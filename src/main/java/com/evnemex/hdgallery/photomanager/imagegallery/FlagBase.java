/*
 * Abstract flag container whose constructor passes 0 to its parent; DEFAULT_FLAGS is also 0.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class FlagBase extends FlagContainer implements FlagSource {
    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    protected FlagBase () {
        super(0);
    }
}
