/*
 * Reads the theme's elevation overlay settings and surface color, plus the display density, once
 * at construction into immutable fields.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

public final class ElevationOverlayConfig {
    public final int accentColor;
    public final float density;
    public final boolean elevationOverlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;
    /**
     * Math.round of 5.1000000000000005 gives 5, so this constant is 5.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005d);

    public ElevationOverlayConfig(Context context) {
        // Each lookup passes a default, false or color 0, for the case where the attribute does
        // not resolve.
        boolean enabled = ThemeAttrUtil.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlay = ThemeColorUtil.resolveColor(context, R.attr.elevationOverlayColor, 0);
        int accent = ThemeColorUtil.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = ThemeColorUtil.resolveColor(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.elevationOverlayEnabled = enabled;
        this.overlayColor = overlay;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.density = displayDensity;
    }
}
