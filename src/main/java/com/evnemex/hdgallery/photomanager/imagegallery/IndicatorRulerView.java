/*
 * Draws a horizontal ruler with one tick per integer step between minValue and maxValue, spaced
 * indicatorIntervalDistance pixels apart. Every fifth tick is long and labelled with its value.
 * onMeasure sets the width from the range and the tick heights from ratios of the measured height,
 * and onDraw depends on those heights. onDraw also uses indicatorPaint and textPaint, which exist
 * only after initPaints has run. Each setter stores its value and then rebuilds the paints, or
 * requests a new layout.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class IndicatorRulerView extends View {
    public Paint indicatorPaint;
    public int indicatorColor;
    public int indicatorColorMid;
    /**
     * Pixel gap between neighbouring ticks; the setter keeps it above zero.
     */
    public int indicatorIntervalDistance;
    public float indicatorWidth;
    public int longIndicatorHeight;
    public float longIndicatorHeightRatio;
    public int minValue;
    public int maxValue;
    public int shortIndicatorHeight;
    public float shortIndicatorHeightRatio;
    public Paint textPaint;
    public int textColor;
    /**
     * Held in pixels, already converted from sp by setTextSize.
     */
    public int textSize;
    public int measuredHeight;

    public final int getIndicatorColor() { return this.indicatorColor;}
    public final int getIndicatorIntervalWidth() { return this.indicatorIntervalDistance;   }
    public final float getIndicatorWidth() { return this.indicatorWidth; }
    public final float getLongIndicatorHeightRatio() {return this.longIndicatorHeightRatio;   }
    public final int getMaxValue() { return this.maxValue; }
    public final int getMinValue() { return this.minValue; }
    public final float getShortIndicatorHeightRatio() { return this.shortIndicatorHeightRatio;  }
    public final int getTextColor() { return this.textColor; }
    public final float getTextSize() { return this.textSize; }

    public final void initPaints() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the text paint uses the same flag.
        Paint indip = new Paint(1);
        this.indicatorPaint = indip;
        indip.setColor(this.indicatorColor);
        indip.setStrokeWidth(this.indicatorWidth);
        indip.setStyle(Paint.Style.STROKE);

        Paint textp = new Paint(1);
        this.textPaint = textp;
        textp.setColor(this.textColor);
        textp.setTextSize(this.textSize);
        textp.setTextAlign(Paint.Align.CENTER);
        // invalidate redraws with the new paints, and requestLayout runs onMeasure again.
        invalidate();
        requestLayout();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw indicators
        for (int i = 1; i < this.maxValue - this.minValue; i++) {
            // Every fifth tick is long and labelled; for example, with minValue 10 the tick at i=5
            // gets the label 15.
            if (i % 5 == 0) {
                // Draw long indicator and text
                if (i == 50) {
                    Paint paint = new Paint(1);
                    paint.setColor(this.indicatorColorMid);
                    paint.setStrokeWidth(this.indicatorWidth);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(i * this.indicatorIntervalDistance, 0.0F,
                            i * this.indicatorIntervalDistance, (float) this.longIndicatorHeight, paint);
                } else {
                    canvas.drawLine(i * this.indicatorIntervalDistance, 0,
                            i * this.indicatorIntervalDistance, (float) this.longIndicatorHeight,
                            this.indicatorPaint);
                }

                // The label is the absolute value minValue+i, centred on the tick and placed one
                // text size below the end of the long tick.
                String text = String.valueOf(this.minValue + i);
                canvas.drawText(text, i * this.indicatorIntervalDistance,
                        this.longIndicatorHeight + this.textPaint.getTextSize(), this.textPaint);
            } else {
                // Draw short indicator
                canvas.drawLine(i * this.indicatorIntervalDistance, 0,
                        i * this.indicatorIntervalDistance, shortIndicatorHeight, this.indicatorPaint);

            }
        }

        //Draw border indicators
        float startBorder = 0;
        // Both border ticks are always short, even when the range is a multiple of five, because
        // the loop stops one position before the end. For a range of 0..100, i runs from 1 to 99
        // and the ticks at 0 and 100 are drawn here.
        canvas.drawLine(startBorder, 0, startBorder, shortIndicatorHeight, this.indicatorPaint);
        float endBorder = (maxValue - minValue) * indicatorIntervalDistance;
        canvas.drawLine(endBorder, 0, endBorder, shortIndicatorHeight, this.indicatorPaint);

        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height takes the spec's size whatever its mode.
            this.measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Width runs from the first to the last value and ignores the width spec. For example,
            // range 0..100 at interval 10 gives (100-0)*10 = 1000 px.
            int measuredWidth = (maxValue - minValue) * this.indicatorIntervalDistance;
            // For example, a ratio of 0.6 and a height of 200 px give long ticks of 120 px; both
            // heights must be set here before onDraw uses them.
            this.longIndicatorHeight = (int) (longIndicatorHeightRatio * this.measuredHeight);
            this.shortIndicatorHeight = (int) (shortIndicatorHeightRatio * this.measuredHeight);
            this.setMeasuredDimension(measuredWidth, this.measuredHeight);
    }

    public final void setIndicatorColor(int color) {
        this.indicatorColor = color;
        this.initPaints();
    }

    public final void setIndicatorColorMid(int color) {
        this.indicatorColorMid = color;
        // initPaints does not use indicatorColorMid, but its invalidate makes onDraw build the
        // middle paint again with the new colour.
        this.initPaints();
    }

    public final void setIndicatorIntervalDistance(int distance) {
        // A zero or negative gap would collapse or reverse every tick position and the measured
        // width.
        if (distance <= 0) {
            throw new IllegalArgumentException("Interval cannot be negative or zero.");
        }
        indicatorIntervalDistance = distance;
        invalidate();
        // The gap changes the measured width, so a new layout is needed as well as a redraw.
        requestLayout();
    }

    public final void setIndicatorWidth(int width) {
        this.indicatorWidth = width;
        this.initPaints();
    }

    public final void setTextColor(int color) {
        this.textColor = color;
        this.initPaints();
    }

    public final void setTextSize(int sp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 12 sp at scaledDensity 1.5
        // gives (int)(18 + 0.5) = 18.
        this.textSize = (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5F);
        this.initPaints();
    }

    public IndicatorRulerView(Context context) {
        super(context);
    }
}
