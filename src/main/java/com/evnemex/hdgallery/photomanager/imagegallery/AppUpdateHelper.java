package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

/**
 * The in-app update manager: the update service client and the install-state listeners.
 */
public final class AppUpdateHelper {
    public final Context context;
    public final UpdateService updateService;
    public final ListenerManager listenerManager;

    public AppUpdateHelper(Context context) {
        this.context = context;
        this.updateService = new UpdateService(context.getPackageName());
        this.listenerManager = new ListenerManager();
    }
}
