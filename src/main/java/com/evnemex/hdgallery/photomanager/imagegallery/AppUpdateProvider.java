/*
 * get builds the helper on the first call and returns that same instance afterwards; it is
 * synchronized so two first calls at once cannot create two helpers.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

/**
 * Makes the app's single AppUpdateHelper on first use.
 */
public final class AppUpdateProvider {
    public final Context context;
    public AppUpdateHelper helper;

    public AppUpdateProvider(Context context) {
        this.context = context;
    }

    public final synchronized Object get() {
        if (helper == null) {
            helper = new AppUpdateHelper(context);
        }
        return helper;
    }
}
