/*
 * Pairs the given ValueSupplier with a HashMap cache that starts empty for each new instance.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

import java.util.HashMap;

public final class GalleryCache {
    public final ValueSupplier imageLoader;
    public final HashMap cache;

    public GalleryCache(Context context, ValueSupplier imageLoader) {
        cache = new HashMap();

        this.imageLoader = imageLoader;
    }

}
