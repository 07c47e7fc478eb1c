/*
 * Passes one permission-rationale check straight to the given Activity for that permission.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;

public abstract class PermissionRationaleHelper {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
