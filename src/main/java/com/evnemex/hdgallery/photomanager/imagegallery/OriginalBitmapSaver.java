/*
 * After the base class handles a delivered bitmap, stores a mutable copy of it in the shared
 * memory cache under the key bitmap_org, separate from the delivered instance.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;

public class OriginalBitmapSaver extends CropPhotoFragment {
    @Override
    public final void onBitmap(Bitmap bitmap) {
        // The base class hides the loading spinner.
        super.onBitmap(bitmap);
        BitmapSizeCache cache = (BitmapSizeCache) TypedWrapper.getMemoryCache().value;
        final Bitmap cloneBitmap = bitmap.copy(bitmap.getConfig(), true);
        cache.put("bitmap_org", cloneBitmap);
    }
}
