package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.Window;

/**
 * Forwards a pointer capture change to a window callback.
 */
public abstract class PointerCaptureCompat {
    public static void dispatchPointerCapture(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
