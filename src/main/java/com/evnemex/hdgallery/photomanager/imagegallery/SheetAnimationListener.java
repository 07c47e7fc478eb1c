/*
 * Animates a side sheet's margin. On each frame it computes a margin from the animated fraction
 * between startMargin and 0, and applies it through the behavior's OooO00o.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View view;

    public SheetAnimationListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams layoutParams, int i, View view) {
        this.behavior = sideSheetBehavior;
        this.params = layoutParams;
        this.startMargin = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MapSource mapSource = behavior.OooO00o;
        mapSource.applyMargin(params, Interpolator2.interpolate(valueAnimator.getAnimatedFraction(), startMargin, 0));
        // Changing the layout params alone does not start a layout pass; requestLayout makes the
        // new margin take effect.
        view.requestLayout();
    }
}
