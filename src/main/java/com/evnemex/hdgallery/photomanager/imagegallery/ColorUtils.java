/*
 * Static pass-through to ContextCompat.getColor, which resolves a colour resource for the given
 * context.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Hands on to androidx ContextCompat.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
