package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * A result callback with the key its result belongs to.
 */
public final class BitmapCache {
    public final Object callback;
    public final Object key;

    public BitmapCache(Object callback, Object key) {
        this.callback = callback;
        this.key = key;
    }
}
