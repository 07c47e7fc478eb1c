/*
 * Eases a crop view toward a target over 200 ms by reposting itself each frame. Every run feeds
 * the clamped elapsed time to Easing.ease, moves the view by startOffset plus that offset, and
 * once time runs out it snaps the image to the crop bounds.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.ref.WeakReference;

public final class CropAnimator implements Runnable {
    public final float startOffset;
    public final float delta;
    public final float fixedY;
    public final float scale;

    /**
     * Taken at construction, so the 200 ms count from creation rather than from the first post.
     */
    public final long startTime = System.currentTimeMillis();
    public final long duration = 200;
    /**
     * Weak, so a pending animation does not keep a detached view alive; a collected view ends the
     * loop silently.
     */
    public final WeakReference target;

    public CropAnimator(CropImageView adjuster, float startOffset, float delta, float fixedY, float scale) {
        this.target = new WeakReference(adjuster);
        this.startOffset = startOffset;
        this.delta = delta;
        this.fixedY = fixedY;
        this.scale = scale;
    }

    @Override
    public final void run() {
        CropImageView cropView = (CropImageView) target.get();
        if (cropView != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            // Clamped so Easing.ease never sees more than duration; after 250 ms it still receives
            // 200.
            float elapsedTime = Math.min(duration, elapsed);
            float offset = Easing.ease(elapsedTime, delta, duration);
            if (elapsedTime < duration) {
                cropView.zoomToLimit(startOffset + offset, fixedY, scale);
                cropView.post(this);
            } else {
                // The last frame skips zoomToLimit and wraps the image to the crop bounds instead.
                cropView.setImgToWrapCropBounds(true);
            }
        }
    }
}
