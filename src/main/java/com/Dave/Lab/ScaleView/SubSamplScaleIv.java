package com.Dave.Lab.ScaleView;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * The open-with screen's zoomable, tiled image view: SubsamplingScaleImageView under the name
 * the layout uses.
 */
public class SubSamplScaleIv extends SubsamplingScaleImageView {

    public SubSamplScaleIv(Context context) {
        super(context);
    }

    public SubSamplScaleIv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
