package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Told the width / height ratio the crop rectangle should take, after the image view resolved
 * it (0 becomes the image's own ratio).
 */
public interface CropBoundsChangeListener {
    void onAspectRatioChanged(float ratio);
}
