/*
 * A size cache whose cost per entry depends on sizeMode, which is fixed in the constructor; the
 * capacity goes to SizeCacheBase.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;

public final class BitmapSizeCache extends SizeCacheBase {
    public final int sizeMode;

    public BitmapSizeCache(int i, int i2) {
        super(i);
        this.sizeMode = i2;
    }

    @Override
    public int sizeOf(Object obj, Object obj2) {
        switch (this.sizeMode) {
            // Mode 1 casts the value to Bitmap, and integer division rounds down: 1500 bytes
            // counts as 1, and anything under 1024 bytes counts as 0.
            case 1:
                // Bitmap size in kilobytes.
                return ((Bitmap) obj2).getByteCount() / 1024;
            default:
                return super.sizeOf(obj, obj2);
        }
    }
}
