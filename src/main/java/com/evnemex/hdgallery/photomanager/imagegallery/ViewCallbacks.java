/*
 * Declares nested-scroll callbacks between a child view and a scrolling target. Every method
 * carries an int type, and onNestedPreScroll also receives a consumed array beside dx and dy.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

public interface ViewCallbacks {
    boolean onStartNestedScroll(View child, View target, int axes, int type);
    void onNestedScrollAccepted(View child, View target, int axes, int type);
    void onStopNestedScroll(View target, int type);
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
    void onViewScrolled(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);
}
