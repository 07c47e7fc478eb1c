package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Posted on the main screen's decor view (mode 4): once the window is laid out it records in
 * AppPrefsAccess whether the screen has a display cutout, then tells the listener.
 */
public final class PostedTask implements Runnable {
    public final AppPrefsAccess settings;
    public final View view;
    public final CheckCompletedListener listener;
    public final int mode;

    public PostedTask(AppPrefsAccess settings, View view, CheckCompletedListener listener, int mode) {
        this.settings = settings;
        this.view = view;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowInsets insets = view.getRootWindowInsets();
            settings.cutoutEnabled = insets != null && insets.getDisplayCutout() != null;
        }
        listener.onCheckCompleted();
    }
}
