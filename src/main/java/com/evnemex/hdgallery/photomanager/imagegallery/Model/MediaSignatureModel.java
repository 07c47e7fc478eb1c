/*
 * Glide cache key built from a media item's mime type, modification time and orientation, so a
 * change to any of them gives a different key. equals, hashCode and updateDiskCacheKey all use the
 * same three fields. A null mime type is stored as an empty string, so none of them need null
 * checks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Model;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class MediaSignatureModel implements Key {

    public final String msMimeType;
    public final long msdateMod;
    public final int msOrientation;

    public MediaSignatureModel(String mimeType, long dateModified, int orientation) {
        this.msMimeType = mimeType == null ? "" : mimeType;
        this.msdateMod = dateModified;
        this.msOrientation = orientation;
    }


    /**
     * @param o comparing object
     * @return true if objects are the same.False: if object is changed
     */
    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        if(o == null || MediaSignatureModel.class != o.getClass()) {
            return false;
        }

        final MediaSignatureModel that = (MediaSignatureModel) o;

        return msdateMod == that.msdateMod && msOrientation == that.msOrientation && this.msMimeType.equals(that.msMimeType);
    }



    @Override
    public int hashCode() {
        int result = msMimeType.hashCode();
        result = 31 * result + (int) (msdateMod ^ (msdateMod >>> 32));
        result = 31 * result + msOrientation;
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        // The 12 bytes hold the 8-byte long followed by the 4-byte int, and the mime type bytes
        // follow in Key.CHARSET.
        md.update(ByteBuffer.allocate(12)
                .putLong(msdateMod)
                .putInt(msOrientation)
                .array());
        md.update(msMimeType.getBytes(CHARSET));
    }
}
