/*
 * TextureView that pans its content with a Matrix from touch input and lets its parent take the
 * gestures it does not use. onTouch feeds each event to the scale and gesture detectors and tracks
 * a touch mode from down and pointer events. It clamps panning so the matrix translation stays
 * between minus the translate limits and zero, then applies the matrix with setTransform. The min
 * and max scale come from theme attributes, are checked by their setters, and survive state saving
 * in a Bundle that wraps the superclass state.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class ZoomableTextureView extends TextureView implements View.OnTouchListener {
    public final ScaleGestureDetector scaleDetector;
    public final ZoomableTextureView self;
    public final Matrix matrix;
    public final float[] matrixValues;

    public float maxScale = 5f; // max zoom scale
    public float minScale = 1f; // min zoom scale (original image)

    /**
     * 0 means no active touch, 1 means one finger is down, and 2 means a second pointer went down.
     */
    public int touchMode = 0;
    public final PointF startPoint = new PointF();
    public final PointF lastPoint = new PointF();
    /**
     * Single-finger panning is allowed only while this is above minScale.
     */
    public float currentScale = 1f;
    /**
     * Panning keeps the matrix translation within [-translateXLimit, 0] on x and
     * [-translateYLimit, 0] on y.
     */
    public float translateXLimit;
    public float translateYLimit;
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new ViewGestureListener(this, 6));

    public ZoomableTextureView(final Context context) {
        super(context);
        self = this;
        matrix = new Matrix();

        TypedArray array = null;
        // Attributes are read from the theme with no attribute set, so only theme or default
        // values apply. The array is recycled even if reading fails.
        try {
            array = context
                    .getTheme()
                    .obtainStyledAttributes(
                            null, StyleableAttrs.ZOOMABLE_STYLEABLE, 0, 0);
            // Index 1 holds the minimum scale, index 0 the maximum scale.
            minScale = array.getFloat(1, minScale);
            maxScale = array.getFloat(0, maxScale);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }

        matrixValues = new float[9];
        scaleDetector = new ScaleGestureDetector(context, new ViewScaleListener(this, 1));
        setOnTouchListener(this);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unwrapped; any other state goes to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            minScale = bundle.getFloat("minScale");
            maxScale = bundle.getFloat("maxScale");
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putFloat("minScale", minScale);
        bundle.putFloat("maxScale", maxScale);
        return bundle;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {

        // Intercept Touch event and pass it to OnScaleGestureListener
        scaleDetector.onTouchEvent(motionEvent);
        // Intercept Touch event and pass it to the GestureDetector
        gestureDetector.onTouchEvent(motionEvent);

        final Matrix matrix = this.matrix;
        // x and y are the current translation, read after both detectors have handled the event.
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        float y = matrixValues[Matrix.MTRANS_Y];
        final PointF current = new PointF(motionEvent.getX(), motionEvent.getY());

        final int pointerCount = motionEvent.getPointerCount();
        // With two or more fingers down, the parent is stopped from intercepting, so a pinch is
        // not taken as a parent scroll.
        if (pointerCount >= 2) {
            final ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        switch (motionEvent.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                lastPoint.set(motionEvent.getX(), motionEvent.getY());
                startPoint.set(lastPoint);
                touchMode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == 2 || touchMode == 1 && currentScale > minScale) {
                    // Move image if zoom enabled.
                    float deltaX = current.x - lastPoint.x;
                    float deltaY = current.y - lastPoint.y;

                    // Example: y = -30 with deltaY = 50 would give 20 > 0, so deltaY becomes 30
                    // and y lands on 0. With translateYLimit 100, y = -90 with deltaY = -20 would
                    // give -110, so deltaY becomes -10 and y lands on -100.
                    if (y + deltaY > 0) {
                        deltaY = -y;
                    } else if (y + deltaY < -translateYLimit) {
                        deltaY = -(y + translateYLimit);
                    }

                    if (x + deltaX > 0) {
                        deltaX = -x;
                    } else if (x + deltaX < -translateXLimit) {
                        deltaX = -(x + translateXLimit);
                    }

                    matrix.postTranslate(deltaX, deltaY);
                    lastPoint.set(current.x, current.y);

                    // By operator precedence, the parent is kept off in three cases: the content
                    // touches no edge on either axis, the move is diagonal, or two or more fingers
                    // are down. Otherwise the swipe is released to the parent.
                    if (x != 0 && Math.abs(x) != translateXLimit && y != 0
                            && Math.abs(y) != translateYLimit || Math.abs(deltaX) != 0
                            && Math.abs(deltaY) != 0 || pointerCount >= 2) {
                        final ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        // Pass the event to the parent so it can handle the swipe.
                        final ViewParent parent = getParent();
                        // Forwarding the event relies on the parent being a FrameLayout, because
                        // getParent() is cast to one below.
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                        ((FrameLayout) getParent()).onTouchEvent(motionEvent);
                    }
                } else {
                    // Pass the event to the parent so it can handle the swipe.
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    ((FrameLayout) getParent()).onTouchEvent(motionEvent);
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                lastPoint.set(motionEvent.getX(), motionEvent.getY());
                startPoint.set(lastPoint);
                touchMode = 2;
                break;

            case MotionEvent.ACTION_UP:
                touchMode = 0;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a second finger ends panning, so the remaining finger's moves go to the
                // parent until a new ACTION_DOWN.
                touchMode = 0;
                final ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        // The matrix is applied on every event, even when nothing moved.
        setTransform(matrix);
        invalidate();
        return true; // Return true to receive next events.
    }

    public void setMaxScale(final float maxScale) {
        // Example: with minScale 2, setMaxScale(1.5) throws, as does any value below 1.
        if (maxScale < 1f || maxScale < minScale) {
            throw new RuntimeException("maxScale can't be lower than 1 or minScale(" + minScale + ")");
        }
        this.maxScale = maxScale;
    }

    public void setMinScale(final float minScale) {
        // minScale must lie between 1 and the current maxScale, inclusive.
        if (minScale < 1f || minScale > maxScale) {
            throw new RuntimeException("minScale can't be lower than 1 or larger than maxScale(" + maxScale + ")");
        }
        this.minScale = minScale;
    }
}
