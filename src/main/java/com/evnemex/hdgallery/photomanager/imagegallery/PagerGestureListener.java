package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Kind 1: taps on a still-image page. A single tap shows or hides the screen's bars; the zoom
 * gestures stay with the image view.
 */
public final class PagerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ImageFragment fragment;
    public final int kind;

    public PagerGestureListener(ImageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (fragment.isPagingEnabled) {
            fragment.hideSystemUi();
        } else {
            fragment.showSystemUi();
        }
        fragment.isPagingEnabled = !fragment.isPagingEnabled;
        return true;
    }
}
