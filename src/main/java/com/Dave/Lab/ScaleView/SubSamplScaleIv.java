package com.Dave.Lab.ScaleView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * The open-with screen's zoomable, tiled image view: SubsamplingScaleImageView under the names
 * the app calls.
 */
public class SubSamplScaleIv extends SubsamplingScaleImageView {

    public SubSamplScaleIv(Context context) {
        super(context);
    }

    public SubSamplScaleIv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bitmap config of all decoding done by these views.
     */
    public static void setPrefBitmapConfig(Bitmap.Config config) {
        SubsamplingScaleImageView.setPreferredBitmapConfig(config);
    }

    /**
     * One of the ORIENTATION_ constants; -1 (ORIENTATION_USE_EXIF) follows the image's EXIF.
     */
    public void setIntOrientation(int orientation) {
        setOrientation(orientation);
    }
}
