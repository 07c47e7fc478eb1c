/*
 * Keeps a drawable's tint in step with its owner's tint state around an animation. At the start
 * the drawable gets one fixed colour, picked from the owner's tint list for its current state set,
 * and at the end the whole colour state list is put back.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class DrawableTintCallback extends Animatable2.AnimationCallback {
    public final TintOwner owner;

    public DrawableTintCallback(TintOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        // The owner must really be a TintHolder, or this cast throws ClassCastException.
        TintHolder holder = (TintHolder) owner;
        TintState state = holder.state;
        ColorStateList tintList = state.tintList;
        if (tintList != null) {
            int color = tintList.getColorForState(state.stateSet, tintList.getDefaultColor());
            DrawableTints.applyTint(drawable, color);
        }
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        TintHolder holder = (TintHolder) owner;
        TintState state = holder.state;
        ColorStateList tintList = state.tintList;
        if (tintList != null) {
            DrawableTints.applyTintList(drawable, tintList);
        }
    }
}
