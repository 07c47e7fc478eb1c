/*
 * Holds a zero constant; the class initializer creates a ThreadLocal and keeps no reference to it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class ThreadLocalHolder {
    public static final int DEFAULT_VALUE = 0;

    static {
        new ThreadLocal<>();
    }
}
