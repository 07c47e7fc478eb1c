/*
 * Wraps one child view in a FrameLayout built on the child's context, and keeps the same view as a
 * CollapsibleActionView in collapsibleView.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionFrame extends FrameLayout implements CollapsibleHostView {
    public final CollapsibleActionView collapsibleView;

    public CollapsibleActionFrame(View view) {
        super(view.getContext());
        // Throws ClassCastException if the view does not implement CollapsibleActionView.
        this.collapsibleView = (CollapsibleActionView) view;
        addView(view);
    }
}
