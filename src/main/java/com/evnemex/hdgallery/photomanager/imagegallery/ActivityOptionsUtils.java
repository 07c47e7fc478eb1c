/*
 * Returns ActivityOptions.makeBasic(), a default options object, for callers such as
 * CustomTabsIntentBuilder.build.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.ActivityOptions;

public abstract class ActivityOptionsUtils {

    public static ActivityOptions makeBasicOptions() {
        return ActivityOptions.makeBasic();
    }
}
