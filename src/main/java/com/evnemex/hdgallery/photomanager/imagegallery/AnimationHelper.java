package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.RectF;

import com.Crop.CropView.View.GestCropImgView;

/**
 * Holds a target whose type depends on kind. Kind 27 wraps a Handler (DialogHelper's task queue).
 * Kind 29 is the crop screen's scale wheel: the target is the CropPhotoFragment.
 */
public final class AnimationHelper implements ProgressCallback {
    // One full sweep of the wheel, in pixels, spans the whole scale range.
    public static final float SCALE_WHEEL_RANGE = 15000.0F;
    public final Object target;
    public final int kind;

    public AnimationHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollStarted() {
        ((CropPhotoFragment) target).cropImageView.cancelAnimations();
    }

    /**
     * Pixels dragged to the left zoom in, to the right zoom out, about the crop centre.
     */
    @Override
    public void onProgress(float delta) {
        GestCropImgView img = ((CropPhotoFragment) target).cropImageView;
        if (delta == 0.0F || !img.enabled) {
            return;
        }
        RectF cropRect = img.cropRect;
        float step = delta * ((img.getMaxScale() - img.getMinScale()) / SCALE_WHEEL_RANGE);
        float scale = Math.min(img.getMaxScale(), Math.max(img.getMinScale(), img.getCurrentScale() + step));
        img.zoomToLimit(scale, cropRect.centerX(), cropRect.centerY());
    }

    @Override
    public void onStart() {
        ((CropPhotoFragment) target).cropImageView.setImgToWrapCropBounds(true);
    }
}
