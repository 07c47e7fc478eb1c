/*
 * Static pass-throughs to ActivityCompat for the rationale check and the runtime permission
 * request.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Hands on to androidx ActivityCompat.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Gives the same result as shouldShowRationale; both names call the same method.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The answer comes back in the activity's onRequestPermissionsResult with this
        // requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
