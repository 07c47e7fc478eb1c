/*
 * A FrameLayout that can force its measured size to a fixed ratio. Three settings come from the
 * ratioAttrs styled attributes at construction and can be changed later through setters. After the
 * normal FrameLayout measure pass, onMeasure keeps one measured side and derives the other from
 * it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evnemex.hdgallery.photomanager.imagegallery.StyleableAttrs;

public class ARatioFramelayout extends FrameLayout {
    public float aspectRatio;
    public boolean aspectRatioEnabled;
    public int dominantMeasurement;

    public ARatioFramelayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Indices 0, 1 and 2 of ratioAttrs hold the ratio (default 1.0), the enabled flag (default
        // off) and the dominant side (default 0, width).
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.ratioAttrs);
        this.aspectRatio = obtainStyledAttributes.getFloat(0, 1.0f);
        this.aspectRatioEnabled = obtainStyledAttributes.getBoolean(1, false);
        this.dominantMeasurement = obtainStyledAttributes.getInt(2, 0);
        obtainStyledAttributes.recycle();
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public boolean getAspectRatioEnabled() {
        return this.aspectRatioEnabled;
    }

    public int getDominantMeasurement() {
        return this.dominantMeasurement;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.aspectRatioEnabled) {
            int measurement = this.dominantMeasurement;
            int measuredWidth;
            int measuredHeight;
            // With width dominant, the height is width times ratio and is truncated to an int, so
            // width 400 with ratio 0.75 gives height 300. With height dominant, the width is
            // height times ratio instead.
            if (measurement == 0) {
                measuredWidth = getMeasuredWidth();
                measuredHeight = (int) (((float) measuredWidth) * this.aspectRatio);
            } else {
                // An inflated attribute value other than 0 or 1 reaches this point, because only
                // the setter validates its input. The exception is thrown during measurement.
                if (measurement != 1) {
                    StringBuilder stringBuilder = new StringBuilder("Unknown measurement with ID ");
                    stringBuilder.append(this.dominantMeasurement);
                    throw new IllegalStateException(stringBuilder.toString());
                }
                measuredHeight = getMeasuredHeight();
                measuredWidth = (int) (((float) measuredHeight) * this.aspectRatio);
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    public void setAspectRatio(float ratio) {
        this.aspectRatio = ratio;
        // The layout is only requested again when the ratio is currently applied, since a disabled
        // ratio does not affect the size.
        if (this.aspectRatioEnabled) {
            requestLayout();
        }
    }

    public void setAspectRatioEnabled(boolean enabled) {
        this.aspectRatioEnabled = enabled;
        requestLayout();
    }

    public void setDominantMeasurement(int measurement) {
        // Only 0 (width dominant) and 1 (height dominant) are accepted. Any other value throws
        // without changing the current setting.
        if (measurement == 1 || measurement == 0) {
            this.dominantMeasurement = measurement;
            requestLayout();
            return;
        }
        throw new IllegalArgumentException("Invalid measurement type.");
    }
}
