package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;

/**
 * Image handed to the detector. Only bitmaps are made here, so format is always -1 (bitmap) and
 * width and height are the bitmap's.
 */
public final class InputImage {
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final int format;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.format = -1;
    }

    public static InputImage fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("bitmap cannot be null");
        }
        return new InputImage(bitmap);
    }
}
