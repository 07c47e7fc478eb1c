/*
 * Layout-change listener that reports the stored view to its VisibilityHandler each time a layout
 * pass runs while that view is visible.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

public final class LayoutVisibilityListener implements View.OnLayoutChangeListener {
    public final VisibilityHandler owner;
    public final View view;

    public LayoutVisibilityListener(VisibilityHandler owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Visibility 0 is View.VISIBLE; the stored view is checked, not the v argument.
        if (this.view.getVisibility() == 0) {
            this.owner.onVisible(this.view);
        }
    }
}
