/*
 * Static pass-throughs to ContextCompat for colours, drawables, permission checks and the
 * no-backup directory. They give one call that works across API levels without version checks at
 * the call site.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Hands on to androidx ContextCompat.
 */
public final class ColorCompat {
    /**
     * No instances; only the static methods are used.
     */
    private ColorCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static File getNoBackupFilesDir(Context context) {
        return ContextCompat.getNoBackupFilesDir(context);
    }
}
