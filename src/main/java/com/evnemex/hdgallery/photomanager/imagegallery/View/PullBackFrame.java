/*
 * A FrameLayout that hands touch handling to a PullDragHelper. Drag interception only happens
 * while pullEnabled is true. Settling animation is driven from computeScroll, which keeps
 * requesting frames until the helper reports that it has finished.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.evnemex.hdgallery.photomanager.imagegallery.DragCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.PullCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.PullDragHelper;

public class PullBackFrame extends FrameLayout {
    public PullCallback callback;
    public final PullDragHelper dragHelper;
    public boolean pullEnabled = true;
    public boolean pullUp = false;
    public final int minFlingVelocity;

    public PullBackFrame(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        PullDragHelper dh = new PullDragHelper(getContext(), this, new DragCallback(this, 1));
        // The helper's edge size is multiplied by five and then truncated to an int.
        dh.edgeSize = (int) (5.0F * dh.edgeSize);
        dragHelper = dh;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public final void computeScroll() {
        // computeScroll runs once per frame. Posting another invalidate while the helper is still
        // settling keeps the animation going frame after frame.
        if (dragHelper.continueSettling()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return pullEnabled ? dragHelper.shouldInterceptTouchEvent(ev) : false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The event is reported as consumed even when pulling is disabled. Touches that reach this
        // frame are therefore never passed back to its parent.
        if (!pullEnabled) {
            return true;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    public void setCallback(PullCallback pullCallback) {
        callback = pullCallback;
    }

    public void setPullEnable(boolean enabled) {
        pullEnabled = enabled;
    }

    public void setPullUp(boolean enabled) {
        pullUp = enabled;
    }
}
