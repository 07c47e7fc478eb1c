package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Finds the system-bar controller of the window a view is attached to.
 */
public final class WindowInsetsUtils {
    private WindowInsetsUtils() {
    }

    /**
     * Null when the view is not in a window.
     */
    public static WindowInsetsHolder getInsetsController(View view) {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        if (controller == null) {
            return null;
        }
        return new WindowInsetsHolder(new SystemBarsController(controller));
    }
}
