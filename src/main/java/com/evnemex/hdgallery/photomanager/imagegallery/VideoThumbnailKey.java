/*
 * Lets Glide cache video thumbnails by path. The disk key hashes "thumb:" plus the path, and
 * equals and hashCode compare the path text, so keys for one file share an entry.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Cache key of a video thumbnail: the path of the video.
 */
public final class VideoThumbnailKey implements Key {
    public MediaPreview item;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("thumb:" + item.path).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null path into "null", so two items without a path compare equal
        // instead of throwing.
        return o instanceof VideoThumbnailKey && String.valueOf(item.path).equals(String.valueOf(((VideoThumbnailKey) o).item.path));
    }

    @Override
    public int hashCode() {
        return String.valueOf(item.path).hashCode();
    }
}
