package com.evnemex.hdgallery.photomanager.imagegallery;

import android.util.LruCache;

/**
 * Least-recently-used cache bounded by the summed sizeOf of its entries (1 per entry unless a
 * subclass measures them).
 */
public class SizeCacheBase extends LruCache<Object, Object> {

    public SizeCacheBase(int maxSize) {
        super(maxSize);
    }
}
