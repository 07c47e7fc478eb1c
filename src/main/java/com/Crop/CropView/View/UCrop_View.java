package com.Crop.CropView.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The crop image view with the crop overlay stacked on it, both filling this frame with the same
 * padding. The image view's resolved ratio sizes the overlay's rectangle, and the overlay's
 * rectangle becomes the image view's crop rectangle.
 */
public class UCrop_View extends FrameLayout {
    public final GestCropImgView cropImageView;
    public final OverlayView overlayView;

    public UCrop_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        cropImageView = new GestCropImgView(context, null);
        cropImageView.setPadding(padding, padding, padding, padding);
        overlayView = new OverlayView(context, null);
        overlayView.setPadding(padding, padding, padding, padding);
        addView(cropImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cropImageView.setCropBoundsChangeListener(overlayView::setTargetAspectRatio);
        overlayView.setCropRectListener(cropImageView::setCropRect);
    }

    public GestCropImgView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
