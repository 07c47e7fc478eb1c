/*
 * Wraps one androidx ViewDragHelper made for a parent view group and passes touch handling,
 * settling and the edge size through to it. The drag callback passed in decides which child is
 * captured and where it may move.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * The ViewDragHelper of a PullBackFrame.
 */
public final class PullDragHelper {
    public final ViewDragHelper helper;
    public int edgeSize;

    public PullDragHelper(Context context, ViewGroup parent, ViewDragHelper.Callback callback) {
        // Sensitivity 1.0 keeps the platform's normal touch slop.
        this.helper = ViewDragHelper.create(parent, 1.0f, callback);
        this.edgeSize = helper.getEdgeSize();
    }

    /**
     * Returns true while the captured view is still moving. Passing true posts the idle-state
     * callback instead of calling it in the middle of this step.
     */
    public final boolean continueSettling() {
        return helper.continueSettling(true);
    }

    public final boolean shouldInterceptTouchEvent(MotionEvent event) {
        return helper.shouldInterceptTouchEvent(event);
    }

    public final void processTouchEvent(MotionEvent event) {
        helper.processTouchEvent(event);
    }

    /**
     * Starts animating the captured view towards left and top. It only advances while
     * continueSettling is called each frame.
     */
    public final boolean settleCapturedViewAt(int left, int top) {
        return helper.settleCapturedViewAt(left, top);
    }
}
