/*
 * Integer state subclass that exposes one shared constant, built with -1, for an unset identifier.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class UnsetIdValue extends CoroutineState {
    public static final UnsetIdValue UNSET_ID = new UnsetIdValue(-1);

    public UnsetIdValue(int i) {
        super(i);
    }
}
