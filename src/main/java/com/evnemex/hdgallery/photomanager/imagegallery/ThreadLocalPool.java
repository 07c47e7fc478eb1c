/*
 * Its static initializer sets DEFAULT_INDEX to 0 and fills a local array with four ThreadLocal
 * objects.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class ThreadLocalPool {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        ThreadLocal<?>[] pool = new ThreadLocal<?>[4];
        for (int i = 0; i < 4; i++) {
            pool[i] = new ThreadLocal<>();
        }
    }
}
