/*
 * Runs one frame of an image animation on a CropImageView and then reposts itself for the next
 * frame. Each frame works out an eased share of the total translation, and a scale change, from
 * the time since construction. It then applies only the part of the translation not yet applied.
 * It stops once the duration has passed or the view is gone, and in non-wrap mode also once the
 * image covers the crop area.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.ref.WeakReference;

public final class CropAnimationTask implements Runnable {
    public final float deltaScale;
    public final float endX;
    public final float endY;
    public final boolean wrapCrop;
    /**
     * Held weakly so a queued frame does not keep the view alive; a cleared reference ends the
     * animation.
     */
    public final WeakReference viewRef;
    public final boolean isFinal;
    public final float startX;
    public final float startY;
    public final float startScale;
    public final long startTime;
    public final long duration;

    @Override
    public final void run() {
        CropImageView cropImageView = (CropImageView) viewRef.get();
        if (cropImageView == null) {
            return;
        }
        float currentMs = (float) Math.min(duration, System.currentTimeMillis() - this.startTime);
        float t = currentMs / (float) this.duration;
        // Cubic ease-out
        float easedX = (t - 1.0F) * (t - 1.0F) * (t - 1.0F) + 1.0F;
        // Elapsed time is capped at the duration, so t stays between 0 and 1. With duration 500
        // and 250 ms elapsed, t is 0.5, the cubic ease-out gives 1 - 0.125 = 0.875, and an endX of
        // 100 gives an offset of 87.5.
        float currentX = 0.0F + this.endX * easedX;
        float currentY = 0.0F + this.endY * easedX;
        float currentScale = Easing.interpolate(currentMs, this.deltaScale, (float) this.duration);
        if (currentMs < (float) duration) {
            // Subtracting how far the center has already moved from startX/startY turns the
            // absolute eased offset into the step still left to apply this frame.
            cropImageView.translateImage(currentX - (cropImageView.imageCenter[0] - this.startX), currentY - (cropImageView.imageCenter[1] - this.startY));
            if (this.wrapCrop) {
                cropImageView.zoomToLimit(this.startScale + currentScale, cropImageView.cropRect.centerX(), cropImageView.cropRect.centerY());
                cropImageView.post((Runnable) this);
            } else {
                if (!this.isFinal) {
                    cropImageView.zoomToLimit(this.startScale + currentScale, cropImageView.cropRect.centerX(), cropImageView.cropRect.centerY());
                }

                // The task reposts only while the image still leaves part of the crop area
                // uncovered.
                if (!cropImageView.isInsideCrop(cropImageView.imageCorners)) {
                    cropImageView.post((Runnable) this);
                }

            }
        }
    }

    public CropAnimationTask(CropImageView cropImageView, long duration, float centerX, float centerY, float endX, float endY, float startScale, float deltaScale, boolean isFinal, boolean wrapCrop) {
        startTime = System.currentTimeMillis();
        this.viewRef = new WeakReference(cropImageView);
        this.wrapCrop = wrapCrop;
        this.duration = duration;
        this.startX = centerX;
        this.startY = centerY;
        this.endX = endX;
        this.endY = endY;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
        this.isFinal = isFinal;
    }
}
