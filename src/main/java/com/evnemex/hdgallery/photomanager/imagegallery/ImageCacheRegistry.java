package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;

public final class ImageCacheRegistry {
    /**
     * One shared map per process. HashMap is unsynchronized, so concurrent writers need external
     * locking.
     */
    public static final HashMap registry;
    public int count;

    static {
        registry = new HashMap();
    }
}
