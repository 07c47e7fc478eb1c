/*
 * Adds no behavior: both constructors pass straight to SubsamplingScaleImageView, and the
 * AttributeSet one lets layout XML inflate it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.View.PhotoView;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * The photo viewer's zoomable, tiled image view (SubsamplingScaleImageView).
 */
public class PvSubsamplingScaleImageView extends SubsamplingScaleImageView {

    public PvSubsamplingScaleImageView(Context context) {
        super(context);
    }

    public PvSubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
