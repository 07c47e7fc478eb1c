/*
 * Singleton lifecycle callbacks that report activity pause and resume to an optional static
 * sessionTracker. Only onActivityPaused and onActivityResumed act, sending state codes 2 and 1 to
 * the tracker. When no tracker is set at resume time, wasInBackground is set instead. The other
 * callbacks only null-check their arguments.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    public static boolean wasInBackground;
    public static Callback sessionTracker;

    public final void onActivityCreated(Activity activity, Bundle bundle) {
        MediaFiles.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityDestroyed(Activity activity) {
        MediaFiles.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityPaused(Activity activity) {
        MediaFiles.checkNotNullParameter(activity, "activity");
        // The static field is copied into a local so the null check and the call use the same
        // reference.
        Callback callback = sessionTracker;
        if (callback != null) {
            // Pause is reported as 2; with no tracker set, a pause is simply dropped, unlike a
            // resume.
            callback.onStateChanged(2);
        }
    }

    public final void onActivityResumed(Activity activity) {
        MediaFiles.checkNotNullParameter(activity, "activity");
        Callback callback = sessionTracker;
        // unit stays null only when no tracker was set, which selects the fallback below.
        Unit unit;
        if (callback != null) {
            callback.onStateChanged(1);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // No tracker yet: remember the resume so it can be reported later
        if (unit == null) {
            wasInBackground = true;
        }
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        MediaFiles.checkNotNullParameter(activity, "activity");
        MediaFiles.checkNotNullParameter(bundle, "outState");
    }

    public final void onActivityStarted(Activity activity) {
        MediaFiles.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityStopped(Activity activity) {
        MediaFiles.checkNotNullParameter(activity, "activity");
    }
}
