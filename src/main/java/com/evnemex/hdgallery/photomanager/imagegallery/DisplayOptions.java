package com.evnemex.hdgallery.photomanager.imagegallery;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of one image-loader request (placeholders, caching).
 */
public final class DisplayOptions {
    public final DisplayImageOptions options;

    public DisplayOptions(DisplayImageOptions options) {
        this.options = options;
    }
}
