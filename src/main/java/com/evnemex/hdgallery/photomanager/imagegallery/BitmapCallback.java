/*
 * Receives one decoded Bitmap through onBitmap.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
