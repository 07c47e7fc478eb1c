package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.Crop.CropView.View.GestCropImgView;

/**
 * Buttons of the crop screen's rotate tab. Mode 0 turns the image back to 0 degrees, any other
 * mode turns it a quarter turn clockwise; both turn about the crop rectangle's centre and then
 * let the image cover the crop again.
 */
public final class ClickAction implements View.OnClickListener {
    public static final float ROTATE_STEP = 90.0F;
    public final CropPhotoFragment fragment;
    public final int mode;

    public ClickAction(CropPhotoFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        perform();
    }

    public void perform() {
        GestCropImgView img = fragment.cropImageView;
        if (img == null || !img.enabled) {
            return;
        }
        img.cancelAnimations();
        float angle = mode == 0 ? -img.getCurrentAngle() : ROTATE_STEP;
        img.postRotate(angle, img.cropRect.centerX(), img.cropRect.centerY());
        img.setImgToWrapCropBounds(true);
    }
}
