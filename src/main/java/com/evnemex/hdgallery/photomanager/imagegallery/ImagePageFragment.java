package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * A still-image page: the full image is tiled into a SubsamplingScaleImageView over a Glide
 * preview, which fades out once the image is ready.
 */
public abstract class ImagePageFragment extends ImageFragment implements SubsamplingScaleImageView.OnImageEventListener {

    /**
     * The view the shared-element transition runs on.
     */
    public final View getSharedElementView() {
        return getSecondaryView();
    }

    public abstract void fadeOutPreview();

    @Override
    public void onReady() {
    }

    @Override
    public void onImageLoaded() {
        isReady = true;
        fadeOutPreview();
    }

    @Override
    public void onPreviewLoadError(Exception e) {
    }

    @Override
    public void onImageLoadError(Exception e) {
        // The Glide preview stays in place of the image that could not be decoded.
        startPostponedEnterIfNeeded();
    }

    @Override
    public void onTileLoadError(Exception e) {
    }

    @Override
    public void onPreviewReleased() {
    }
}
