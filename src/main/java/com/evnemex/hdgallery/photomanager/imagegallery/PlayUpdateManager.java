package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Handler;

/**
 * A bound connection to the Play Store update service and the thread its requests run on. Play
 * services are not bound in this build, so UpdateService holds none.
 */
public class PlayUpdateManager {
    public final Handler handler;

    public PlayUpdateManager(Handler handler) {
        this.handler = handler;
    }

    public final Handler getHandler() {
        return handler;
    }
}
