/*
 * Drives one vertical page drag for a PullBackFrame through ViewDragHelper. Capture stores the
 * starting top, every move stores the current top, and release compares the two with the fling
 * speed to decide between the frame's onBackClicked and a slide back followed by onCancelled.
 * Capture is allowed only while frame.pullEnabled is set.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.evnemex.hdgallery.photomanager.imagegallery.View.PullBackFrame;

/**
 * Kind 1: the vertical pull of a PullBackFrame. The page follows the finger down (or up when
 * pullUp is set); let go past a quarter of the height, or flung, the screen closes, otherwise the
 * page slides back.
 */
public final class DragCallback extends ViewDragHelper.Callback {
    public final PullBackFrame frame;
    public final int kind;
    /**
     * startTop is set on capture and dragTop on every position change; onViewReleased measures the
     * drag from these two values.
     */
    public int startTop;
    public int dragTop;

    public DragCallback(PullBackFrame frame, int kind) {
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return frame.pullEnabled;
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        startTop = capturedChild.getTop();
        // onDismissed is called as soon as a drag starts, before it is known whether the drag will
        // close the screen.
        if (frame.callback != null) {
            frame.callback.onDismissed();
        }
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return 0;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // With pullUp the top is kept in [-height, 0], otherwise in [0, height]. For a height of
        // 1000, a requested top of 1200 becomes 1000.
        if (frame.pullUp) {
            return Math.max(Math.min(top, 0), -frame.getHeight());
        }
        return Math.min(Math.max(top, 0), frame.getHeight());
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return frame.getHeight();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        dragTop = top;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int distance = Math.abs(dragTop - startTop);
        // Upward velocity is negative, so it is negated for pullUp. With a height of 1000, any
        // drag longer than 250 (integer height/4) closes the screen, even without a fling.
        boolean flung = frame.pullUp ? -yvel > frame.minFlingVelocity : yvel > frame.minFlingVelocity;
        if (distance > frame.getHeight() / 4 || flung) {
            if (frame.callback != null) {
                frame.callback.onBackClicked();
            }
            return;
        }
        // settleCapturedViewAt returns true while motion remains, and the invalidation schedules
        // the frames that carry the slide back to x 0 and startTop.
        if (frame.dragHelper.settleCapturedViewAt(0, startTop)) {
            frame.postInvalidateOnAnimation();
        }
        if (frame.callback != null) {
            frame.callback.onCancelled();
        }
    }
}
