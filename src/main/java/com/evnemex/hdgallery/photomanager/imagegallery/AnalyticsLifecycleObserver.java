/*
 * Singleton lifecycle hook: on ON_START it calls Analytics.OooO00o with false, and on ON_STOP it
 * calls it with true. Neither method uses the owner argument.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.libraries.intelligence.acceleration.Analytics;

public final class AnalyticsLifecycleObserver implements LifecycleOwner {

    public static final AnalyticsLifecycleObserver instance = new AnalyticsLifecycleObserver();

    @OnEvent(LifecycleEvent.ON_START)
    public void onStart(LifecycleOwner2 ignoredOwner) {
        Analytics.OooO00o(false);
    }

    @OnEvent(LifecycleEvent.ON_STOP)
    public void onStop(LifecycleOwner2 ignoredOwner) {
        Analytics.OooO00o(true);
    }
}
