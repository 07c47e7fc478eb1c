/*
 * Shows an app-open ad each time the app process returns to the foreground, and keeps one ad
 * loaded between showings. The constructor subscribes to two event sources: per-activity
 * callbacks, which track the current activity in app_activity, and the process lifecycle, whose
 * ON_START calls showAdIfAvailable. fetchAd loads an ad into the static appOpen_Ads and stamps
 * loadTime, and isAdAvailable treats an ad older than four hours as absent. Once an ad is
 * dismissed it is cleared and the next one is fetched, so the show and load calls alternate
 * through the shared static fields.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Ads;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.yandex.metrica.YandexMetrica;

import java.util.Date;

public class AppOpenMnge implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Becomes true when the first load failure starts a retry; while it stays true, later failures
     * start no retry.
     */
    public static boolean aBoolean;
    /**
     * True from onAdShowedFullScreenContent until dismissal; while it is set, showAdIfAvailable
     * does not start a second show.
     */
    public static boolean Showing_Ad;
    /**
     * The loaded ad waiting to be shown, or null when none is held; being static, it is shared by
     * every instance.
     */
    public static AppOpenAd appOpen_Ads;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private GalleryApp myApp;
    /**
     * Milliseconds since the epoch of the last successful load; while it is still 0, appOpen_Ads
     * is also null, so isAdAvailable is false.
     */
    private long loadTime = 0L;
    /**
     * The activity most recently started or resumed, which the ad is shown over; any activity's
     * destruction sets it to null.
     */
    private Activity app_activity;

    /**
     * Registers for both activity callbacks and process lifecycle events, so this object must be
     * built with the application instance before foreground events matter.
     */
    public AppOpenMnge(GalleryApp galleryApp) {
        Uri statictdata = Main_Act.sPendingUri;
        myApp = galleryApp;
        myApp.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    /**
     * Builds an ad request whose AdMob network extras carry the content rating from Gal_Glob.
     */
    private AdRequest getAdRequest() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", Gal_Glob.max_ad_content_rating);
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

    }
    /**
     * Takes the ad unit id as name and returns early without loading while a fresh ad is already
     * held.
     */
    public void fetchAd(String name) {
        Uri statictdata = Main_Act.sPendingUri;
        Bundle bundle = new Bundle();
        GalleryApp.analytics.logEvent("AppOpenMnge_fetchAd", bundle);
        YandexMetrica.reportEvent("AppOpenMnge_fetchAd");
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(final AppOpenAd ad) {
                Uri statictdata = Main_Act.sPendingUri;
                EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onAdLoaded", "AppOpenMnge_onAdLoaded");
                // The ad and its timestamp are stored together so that the four-hour window counts
                // from this load.
                appOpen_Ads = ad;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Uri statictdata = Main_Act.sPendingUri;
                EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onAdFailedToLoad", "AppOpenMnge_onAdFailedToLoad");
                // Retry only once
                if (!aBoolean) {
                    aBoolean = true;
                    // The retry uses Gal_Glob.appopenads as the unit id, not the name passed to
                    // the failed call.
                    fetchAd(Gal_Glob.appopenads);
                }
            }
        };
        AdRequest request = getAdRequest();
        // The int argument is the orientation parameter of this load overload; results arrive
        // through loadCallback.
        AppOpenAd.load(myApp, name, request, 1, loadCallback);
    }

    /**
     * True only when an ad is held and it was loaded less than four hours ago.
     */
    public boolean isAdAvailable() {
        return appOpen_Ads != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: an ad loaded at 10:00 checked at 13:59 gives 14,340,000 ms, which is below 4 ×
        // 3,600,000 = 14,400,000, so the result is true; checked at exactly 14:00, the values are
        // equal and the result is false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return ( dateDifference < (numMilliSecondsPerHour * numHours) );
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Uri statictdata = Main_Act.sPendingUri;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onActivityCreated", "AppOpenMnge_onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on the destruction of any activity, even one that is not the current one.
        app_activity = null;
        Uri statictdata = Main_Act.sPendingUri;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onActivityDestroyed", "AppOpenMnge_onActivityDestroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Uri statictdata = Main_Act.sPendingUri;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onActivityPaused", "AppOpenMnge_onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        app_activity = activity;
        Uri statictdata = Main_Act.sPendingUri;

        EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onActivityResumed", "AppOpenMnge_onActivityResumed");

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        app_activity = activity;
        Uri statictdata = Main_Act.sPendingUri;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onActivityStarted", "AppOpenMnge_onActivityStarted");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Uri statictdata = Main_Act.sPendingUri;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onActivityStopped", "AppOpenMnge_onActivityStopped");
    }


    /**
     * ProcessLifecycleOwner sends ON_START when the app as a whole moves to the foreground, not on
     * each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Uri statictdata = Main_Act.sPendingUri;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onStart", "AppOpenMnge_onStart");
    }

    /**
     * Shows the held ad if one is fresh and none is on screen; otherwise it asks fetchAd for one,
     * and fetchAd itself returns early when a fresh ad is already held.
     */
    public void showAdIfAvailable() {
        Uri statictdata = Main_Act.sPendingUri;
        Bundle bundle = new Bundle();
        GalleryApp.analytics.logEvent("AppOpenMnge_showAdIfAvailable", bundle);
        YandexMetrica.reportEvent("AppOpenMnge_showAdIfAvailable");


        if (!isAdAvailable()) {
        }
        if (!Showing_Ad && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Uri statictdata = Main_Act.sPendingUri;

                            EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onAdDismissedFull", "AppOpenMnge_onAdDismissedFull");

                            // Clearing the ad first makes isAdAvailable false, so the following
                            // fetchAd actually starts a new load.
                            appOpen_Ads = null;

                            Showing_Ad = false;
                            fetchAd(Gal_Glob.appopenads);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Uri statictdata = Main_Act.sPendingUri;

                            EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onAdFailedToShowFull", "AppOpenMnge_onAdFailedToShowFull");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Uri statictdata = Main_Act.sPendingUri;

                            EventLogger.logEvent(GalleryApp.analytics, "AppOpenMnge_onAdShowedFull", "AppOpenMnge_onAdShowedFull");

                            // Set here rather than before show(), so the flag reflects what the
                            // SDK reports.
                            Showing_Ad = true;
                        }
                    };

            appOpen_Ads.show(app_activity);
            appOpen_Ads.setFullScreenContentCallback(fullScreenContentCallback);


        } else {
            // This branch also runs while an ad is on screen; there fetchAd finds the held ad
            // fresh and does nothing.
            fetchAd(Gal_Glob.appopenads);
        }
    }
}
