package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Posted on a decor view: once the window is laid out it records in AppSettings whether the
 * screen has a display cutout, then tells the listener. With keepWaiting set and no insets yet it
 * posts itself again.
 */
public final class ViewCheckTask implements Runnable {
    public final AppSettings settings;
    public final View view;
    public final CheckCompletedListener listener;
    public final int mode;
    public final boolean keepWaiting;

    public ViewCheckTask(AppSettings settings, View view, CheckCompletedListener listener, int mode, boolean keepWaiting) {
        this.settings = settings;
        this.view = view;
        this.listener = listener;
        this.mode = mode;
        this.keepWaiting = keepWaiting;
    }

    @Override
    public final void run() {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null && keepWaiting) {
            view.post(this);
            return;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            settings.cutoutEnabled = insets != null && insets.getDisplayCutout() != null;
        }
        listener.onCheckCompleted();
    }
}
