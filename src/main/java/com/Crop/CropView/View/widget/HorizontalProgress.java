/*
 * Tracks horizontal finger travel and turns it into both callbacks and a drawn offset.
 * onTouchEvent adds each move's step to totalScrollDistance and reports the step through
 * ProgressCallback. onDraw slides an evenly spaced row of ticks by that total modulo the tick
 * spacing, so the row looks endless. scrollStarted makes onScrollStarted fire once per gesture and
 * is cleared when the finger lifts.
 */
package com.Crop.CropView.View.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.ProgressCallback;

/**
 * A wheel of short ticks with a middle line, turned by dragging sideways. The listener hears
 * onScrollStarted at the first move, onProgress with the pixels moved (positive to the left) at
 * each move, and onStart when the finger is lifted.
 */
public class HorizontalProgress extends View {
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ProgressCallback scrollingListener;
    public float lastTouchX;
    public boolean scrollStarted;
    /**
     * Grows as the finger moves left; only its remainder modulo the tick spacing affects drawing.
     */
    public float totalScrollDistance;
    public final int lineWidth;
    public final int lineMargin;
    public final int lineHeight;

    public HorizontalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = Math.max(1, (int) (2 * density));
        lineMargin = (int) (8 * density);
        lineHeight = (int) (20 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.WHITE);
        middlePaint.setStyle(Paint.Style.STROKE);
        middlePaint.setStrokeCap(Paint.Cap.ROUND);
        middlePaint.setStrokeWidth(2 * lineWidth);
        middlePaint.setColor(Color.YELLOW);
    }

    public void setScrollingListener(ProgressCallback listener) {
        this.scrollingListener = listener;
    }

    public void setMiddleLineColor(int color) {
        middlePaint.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                // Stops parents such as scroll containers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getX() - lastTouchX;
                // Moves with no horizontal change are skipped, so zero steps never reach the
                // listener.
                if (distance != 0.0F) {
                    if (!scrollStarted) {
                        scrollStarted = true;
                        if (scrollingListener != null) {
                            scrollingListener.onScrollStarted();
                        }
                    }
                    totalScrollDistance -= distance;
                    lastTouchX = event.getX();
                    invalidate();
                    if (scrollingListener != null) {
                        // The sign is flipped to match totalScrollDistance: a finger moving 12 px
                        // right reports -12.
                        scrollingListener.onProgress(-distance);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onStart fires on every lift, even when the finger never moved.
                if (scrollingListener != null) {
                    scrollingListener.onStart();
                }
                scrollStarted = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float spacing = lineWidth + lineMargin;
        // Example at density 2: ticks 4 px wide with 16 px gaps give a spacing of 20, and a 300 px
        // wide view draws 15 ticks.
        int count = (int) (width / spacing);
        // Java's % keeps the sign, so a total of 45 shifts the ticks 5 px left and a total of -45
        // shifts them 5 px right.
        float offset = totalScrollDistance % spacing;
        float top = getPaddingTop() + (height - lineHeight) / 2.0F;
        float bottom = top + lineHeight;
        for (int i = 0; i < count; i++) {
            // Ticks fade towards both ends of the wheel.
            float position = (float) i / count;
            // The middle tick gets 255 and the end ticks near 0; the floor of 40 keeps the ends
            // faintly visible.
            int alpha = (int) (255 * (1.0F - Math.abs(position - 0.5F) * 2.0F));
            linePaint.setAlpha(Math.max(40, alpha));
            float x = getPaddingLeft() + i * spacing - offset;
            // Ticks span the middle half of lineHeight, while the middle line below spans all of
            // it.
            canvas.drawLine(x, top + lineHeight / 4.0F, x, bottom - lineHeight / 4.0F, linePaint);
        }
        float middle = getPaddingLeft() + width / 2.0F;
        canvas.drawLine(middle, top, middle, bottom, middlePaint);
    }
}
