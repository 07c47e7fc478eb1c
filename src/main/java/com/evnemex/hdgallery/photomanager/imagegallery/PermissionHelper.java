/*
 * Static wrappers that pass permission rationale checks and permission requests straight to the
 * given Activity. They also cast an object to a shared-element ready listener and signal it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.app.SharedElementCallback;

public abstract class PermissionHelper {
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Throws ClassCastException if listener is not an OnSharedElementsReadyListener.
     */
    public static void invokeSharedElementsReady(Object listener) {
        ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
    }
}
