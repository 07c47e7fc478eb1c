/*
 * Turns on adjustViewBounds for every ImageView added to an observed ViewGroup, so it keeps its
 * drawable's aspect ratio; other children and removals are left alone.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class AdjustViewBoundsListener implements ViewGroup.OnHierarchyChangeListener {
    public AdjustViewBoundsListener() {
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
