package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Handler;

/**
 * The Play Store service connection as the update-completion click sees it.
 */
public final class ServiceConnectionManager extends PlayUpdateManager {

    public ServiceConnectionManager(Handler handler) {
        super(handler);
    }
}
