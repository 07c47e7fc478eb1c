package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.res.Resources;

/**
 * Density-independent pixels to pixels, on the system's display metrics.
 */
public final class DisplayUnits {

    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
