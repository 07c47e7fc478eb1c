/*
 * Layout parameters that add span, gravity, weight and visibility fields to width and height,
 * built from explicit sizes or XML attributes; the extra fields start at their defaults.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GalleryLayoutParams extends ViewGroup.LayoutParams {
    public boolean fullSpan;
    public int gravity;
    public float weight;
    public boolean visible;

    public GalleryLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public GalleryLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
