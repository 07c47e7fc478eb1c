/*
 * Thin static wrappers that look up a color or a color state list by resource id against a given
 * theme, using the theme-aware Resources overloads added in API 23.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public abstract class ColorResources {
    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return resources.getColor(id, theme);
    }

    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
