/*
 * Static wrappers over platform calls for class loading and lock-screen display, plus an empty
 * method.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;

import dalvik.system.DelegateLastClassLoader;

public abstract class ActivityLoaderUtils {
    public static void doNothing() {
    }

    public static DelegateLastClassLoader createDelegateClassLoader(String path, ClassLoader classLoader) {
        // The returned loader searches path before falling back to the parent classLoader.
        return new DelegateLastClassLoader(path, classLoader);
    }

    public static void showOverLockScreen(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
