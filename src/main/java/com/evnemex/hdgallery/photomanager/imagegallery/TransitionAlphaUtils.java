/*
 * Static pass-throughs that read and write a view's transition alpha by calling the View methods
 * directly.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

public abstract class TransitionAlphaUtils {
    public static float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public static void setTransitionAlpha(View view, float value) {
        view.setTransitionAlpha(value);
    }
}
