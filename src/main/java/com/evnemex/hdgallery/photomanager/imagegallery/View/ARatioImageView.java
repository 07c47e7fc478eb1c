/*
 * An image view that applies the same width-or-height aspect-ratio measurement as the frame layout
 * and can also clip its drawing to a rounded rectangle. Ratio, enabled flag, dominant side and
 * corner radius are read from ratioAttrs and can be changed through setters. The ratio setters
 * call requestLayout, and setCornerRadius calls invalidate. The clip path and bounds objects are
 * allocated once and rebuilt on each draw.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.evnemex.hdgallery.photomanager.imagegallery.CustomImageView;
import com.evnemex.hdgallery.photomanager.imagegallery.StyleableAttrs;

public class ARatioImageView extends CustomImageView {
    public float aspectRatio;
    public boolean aspectRatioEnabled;
    public final RectF clipBounds;
    public final Path clipPath;
    public float cornerRadius;
    public int dominantMeasurement;

    public ARatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.cornerRadius = 0.0f;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.ratioAttrs);
        this.aspectRatio = obtainStyledAttributes.getFloat(0, 1.0f);
        this.aspectRatioEnabled = obtainStyledAttributes.getBoolean(1, false);
        this.dominantMeasurement = obtainStyledAttributes.getInt(2, 0);
        // Index 3 holds the corner radius, read as a dimension, so a dp value arrives already
        // converted to pixels. The default is 0, which means no clipping.
        this.cornerRadius = obtainStyledAttributes.getDimension(3, 0.0f);
        obtainStyledAttributes.recycle();
        this.clipPath = new Path();
        this.clipBounds = new RectF();
    }

    public float getAsRatio() {
        return this.aspectRatio;
    }

    public boolean getAsRatioEnabled() {
        return this.aspectRatioEnabled;
    }

    public float getCornerRadius() {
        return this.cornerRadius;
    }

    public int getDomiMeasurement() {
        return this.dominantMeasurement;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The round-rect path is rebuilt from the current view size on every draw, so a resize
        // after layout still clips correctly. A radius of zero or less skips clipping altogether.
        if (this.cornerRadius > 0.0f) {
            this.clipBounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            this.clipPath.reset();
            Path path = this.clipPath;
            RectF rectF = this.clipBounds;
            float f = this.cornerRadius;
            path.addRoundRect(rectF, f, f, Path.Direction.CW);
            canvas.clipPath(this.clipPath);
        }
        // The clip is set before the superclass draws the image, so the image content is cut to
        // the rounded corners.
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.aspectRatioEnabled) {
            int measurement = this.dominantMeasurement;
            int measuredWidth;
            int measuredHeight;
            // Example for width dominant: a measured width of 300 with ratio 1.5 gives a height of
            // 450. The derived side is truncated to an int.
            if (measurement == 0) {
                measuredWidth = getMeasuredWidth();
                measuredHeight = (int) (((float) measuredWidth) * this.aspectRatio);
            } else {
                // This branch only triggers for an out-of-range value that came from XML, because
                // setDomiMeasurement rejects everything except 0 and 1.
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

    public void setAsRatio(float ratio) {
        this.aspectRatio = ratio;
        if (this.aspectRatioEnabled) {
            requestLayout();
        }
    }

    public void setAsRatioEnabled(boolean enabled) {
        this.aspectRatioEnabled = enabled;
        requestLayout();
    }

    public void setCornerRadius(float radius) {
        // Only a redraw is requested, since the radius changes clipping but not the measured size.
        this.cornerRadius = radius;
        invalidate();
    }

    public void setDomiMeasurement(int measurement) {
        // The value must be 0 (width dominant) or 1 (height dominant). Any other value throws an
        // IllegalArgumentException and leaves the field unchanged.
        if (measurement == 1 || measurement == 0) {
            this.dominantMeasurement = measurement;
            requestLayout();
            return;
        }
        throw new IllegalArgumentException("Invalid measurement type.");
    }
}
