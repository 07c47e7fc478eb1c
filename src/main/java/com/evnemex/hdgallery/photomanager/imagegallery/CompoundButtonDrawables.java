/*
 * Reads the drawable that a CompoundButton uses for its button, through a static helper.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public abstract class CompoundButtonDrawables {

    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        return compoundButton.getButtonDrawable();
    }
}
