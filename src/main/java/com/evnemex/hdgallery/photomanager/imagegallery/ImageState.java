package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.RectF;

/**
 * Snapshot of the crop view: crop rectangle and image bounds in view pixels, plus the image's
 * scale and rotation in degrees.
 */
public class ImageState {
    public final RectF cropRect;
    public final RectF currentImageRect;
    public final float currentScale;
    public final float currentAngle;

    public ImageState(RectF cropRect, RectF currentImageRect, float currentScale, float currentAngle) {
        this.cropRect = new RectF(cropRect);
        this.currentImageRect = new RectF(currentImageRect);
        this.currentScale = currentScale;
        this.currentAngle = currentAngle;
    }
}
