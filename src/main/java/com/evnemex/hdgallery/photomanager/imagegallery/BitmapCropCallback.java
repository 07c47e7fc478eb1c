/*
 * Receives a cropped bitmap from the editor, stores it as the single "bitmap_crop" entry of the
 * shared memory cache, and then opens the next editing screen in EditPhoto_Act. Mode 0 leads to
 * the adjustment fragment and any other mode to the filter fragment; the caching steps are the
 * same in both.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;

public final class BitmapCropCallback implements BitmapCallback {
    public final EditPhoto_Act act;
    public final int mode;

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.BitmapCallback
    public void onBitmap(Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                TypedWrapper memoryCache = TypedWrapper.getMemoryCache();
                if (bitmap != null) {
                    SizeCacheBase cache = (BitmapSizeCache) memoryCache.value;
                    Bitmap previousCrop = (Bitmap) cache.get("bitmap_crop");
                    // The replaced crop is recycled so its pixel memory is released; afterwards
                    // only the new bitmap is held under that key.
                    if (previousCrop != null) {
                        previousCrop.recycle();
                    }
                    cache.put("bitmap_crop", bitmap);
                } else {
                    // A null bitmap keeps whatever crop was cached before, and the next screen is
                    // still shown.
                    memoryCache.getClass();
                }
                this.act.showAdjustmentFragment();
                return;
            default:
                TypedWrapper memoryCache2 = TypedWrapper.getMemoryCache();
                if (bitmap != null) {
                    SizeCacheBase cache2 = (BitmapSizeCache) memoryCache2.value;
                    Bitmap previousCrop2 = (Bitmap) cache2.get("bitmap_crop");
                    if (previousCrop2 != null) {
                        previousCrop2.recycle();
                    }
                    cache2.put("bitmap_crop", bitmap);
                } else {
                    memoryCache2.getClass();
                }
                this.act.showFilterFragment();
                return;
        }
    }

    public BitmapCropCallback(EditPhoto_Act act, int mode) {
        this.mode = mode;
        this.act = act;
    }
}
