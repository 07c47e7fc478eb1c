package com.evnemex.hdgallery.photomanager.imagegallery;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Cache key of a MediaItem load: its path and modification time, so an edited file loads anew.
 */
public final class MediaItemCacheKey implements Key {
    public MediaItem mediaItem;

    private String keyString() {
        return mediaItem.path + ":" + mediaItem.dateModified;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(keyString().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaItemCacheKey && keyString().equals(((MediaItemCacheKey) o).keyString());
    }

    @Override
    public int hashCode() {
        return keyString().hashCode();
    }
}
