/*
 * Runnable whose work is chosen by type. Type 0 reads the "filesCleaned" count from DupVideoAct's
 * preferences and commits the same count back. Types 3 and 4 are one-second tickers on
 * RemoteAdManager.handler: each tick reposts the same instance, advances a shared counter while
 * its request flag is set, and stops at 120. Types 2 and 6, and any unmatched type, return at
 * once; toString reports "EmptyRunnable" for type 2.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupLogger;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class EmptyTaskRunnable implements Runnable {
    /**
     * Fixed at construction; because tickers repost this same object, a type 3 or 4 instance keeps
     * its role on every tick.
     */
    public final int type;

    public EmptyTaskRunnable(int type) {
        this.type = type;
    }

    private final void emptyTaskOne() {
        // Empty task, just exists
    }

    private final void emptyTaskTwo() {
        // Empty task, just exists
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                DupVideoAct youtubeTrimmerActivity = DupVideoAct.instance;
                SharedPreferences preferences = DupLogger.getPreferences(youtubeTrimmerActivity);
                // Yields 0 when the key has never been stored.
                int count = preferences.getInt("filesCleaned", 0);
                ArrayList largeValues = DupCleanupState.entries;

                double logValue = Math.log10((double) count);
                DupVideoAct activity = DupVideoAct.instance;
                SharedPreferences prefs = DupLogger.getPreferences(activity);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("filesCleaned", count);
                // commit writes to disk synchronously on the calling thread, unlike apply.
                editor.commit();
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                // Seconds within the minute of the counter: retryCount 75 gives 15, formatted as
                // "15", and 5 gives "05" because of the %02d padding.
                int tenth = RemoteAdManager.retryCount % 60;
                String formatted = String.format(Locale.getDefault(), "%02d", tenth);
                // The test is equality, so the timeout fires only on the tick that finds the
                // counter at exactly 120, about two minutes of counted one-second ticks.
                if (RemoteAdManager.retryCount == 120) {
                    CompatUtils.logEvent(GalleryApp.analytics, "Remort_120_TIMEOUT" + RemoteAdManager.retryCount);
                    // Both handler and retryRunnable must exist; adRunning is cleared and pending
                    // posts of retryRunnable are dropped. This ticker is not reposted on this
                    // branch, so it ends too.
                    if (RemoteAdManager.handler != null && RemoteAdManager.retryRunnable != null) {
                        RemoteAdManager.adRunning = false;
                        Handler handler = RemoteAdManager.handler;
                        Runnable runnable = RemoteAdManager.retryRunnable;
                        handler.removeCallbacks(runnable);
                    }
                } else {
                    // While adRunning is false the counter holds still, but the ticker keeps
                    // reposting every second, so it runs until the flag is set again and the count
                    // reaches 120.
                    if (RemoteAdManager.adRunning) {
                        RemoteAdManager.retryCount++;
                    }
                    RemoteAdManager.handler.postDelayed(this, 1000L);
                }
                return;
            }
            case 4: {
                // Same 1-second ticker pattern for the more-apps request, counting adState. At 120
                // it logs the timeout and cancels that request's ticker instead of reposting.
                int tenth = RemoteAdManager.adState % 60;
                String formatted = String.format(Locale.getDefault(), "%02d", tenth);
                if (RemoteAdManager.adState == 120) {
                    FirebaseAnalytics analytics = GalleryApp.analytics;
                    // The event name is suffixed with retryCount, not with the adState value that
                    // triggered the timeout.
                    String eventName = "moreapp_DATA_120_TIMEOUT" + RemoteAdManager.retryCount;
                    Bundle bundle = new Bundle();
                    analytics.logEvent(eventName, bundle);
                    RemoteAdManager.cancelMoreAppsLoad();
                } else {
                    if (RemoteAdManager.moreAppsRunning) {
                        RemoteAdManager.adState++;
                    }
                    RemoteAdManager.handler.postDelayed(this, 1000L);
                }
                return;
            }
            case 6: {
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only type 2 overrides the text; every other type uses Object's default class-and-hash
        // form.
        switch (this.type) {
            case 2: {
                return "EmptyRunnable";
            }
            default:
                return super.toString();
        }
    }
}
