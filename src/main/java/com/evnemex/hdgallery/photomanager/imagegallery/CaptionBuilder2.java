/*
 * Collects caption settings in mutable fields and passes them in one call to the CaptionLayout
 * constructor. build reads the fields at call time, so each later change affects only the next
 * build.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;
import android.text.Layout;

public final class CaptionBuilder2 {
    public CharSequence text;
    public Bitmap image;
    public Layout.Alignment alignment;
    public float imageWidth;
    public int leftMargin;
    public int topMargin;
    public float textSize;
    public int rightMargin;
    public int bottomMargin;
    public float maxWidth;
    public float maxHeight;
    public float shadowRadius;
    public boolean hasShadow;
    public int shadowColor;
    public int gravity;
    public float spacing;

    /**
     * Floats start at -Float.MAX_VALUE and ints at Integer.MIN_VALUE; shadowColor starts as opaque
     * black (0xFF000000), and spacing stays 0.
     */
    public CaptionBuilder2() {
        text = null;
        image = null;
        alignment = null;
        imageWidth = -3.4028235E38F;
        leftMargin = Integer.MIN_VALUE;
        topMargin = Integer.MIN_VALUE;
        textSize = -3.4028235E38F;
        rightMargin = Integer.MIN_VALUE;
        bottomMargin = Integer.MIN_VALUE;
        maxWidth = -3.4028235E38F;
        maxHeight = -3.4028235E38F;
        shadowRadius = -3.4028235E38F;
        hasShadow = false;
        shadowColor = -16777216;
        gravity = Integer.MIN_VALUE;
    }

    public final CaptionLayout build() {
        // Argument order must match the CaptionLayout constructor, since many neighbouring
        // parameters share a type and a swap would still compile.
        return new CaptionLayout(text, alignment, image, imageWidth, leftMargin, topMargin, textSize, rightMargin, bottomMargin, maxWidth, maxHeight, shadowRadius, hasShadow, shadowColor, gravity, spacing);
    }

    // Leaves every field at its Java default value.
    public CaptionBuilder2(int i) {}
}
