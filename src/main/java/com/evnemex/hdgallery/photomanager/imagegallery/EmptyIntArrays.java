/*
 * Holds one shared, zero-length int array.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class EmptyIntArrays {
    public static final int[] EMPTY_INTS = new int[0];
}
