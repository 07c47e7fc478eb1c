/*
 * Shows an app-open ad while the splash screen is up, then sends the user on to the next screen.
 * One instance registers itself for activity lifecycle callbacks and as a lifecycle observer. The
 * activity callbacks track the current activity and a paused flag. ON_START asks
 * showAdIfAvailable2 to show the splash ad unit, and that method loads an ad first when none is
 * fresh. The static fields hold the loaded ad, its load time, the loading and showing flags and
 * the retry flag, and the static methods and ad callbacks all share them. A failed load retries
 * once with the extra ad unit; if that also fails, navigation runs after 3.5 seconds unless an
 * activity pauses first.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Ads;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_Splash;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Continue_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Language_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.LifecycleEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.AppLifecycleObserver;
import com.evnemex.hdgallery.photomanager.imagegallery.OnLifecycleEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.LifecycleHelper;

import java.util.Date;
import java.util.Objects;

/**
 * Needs the constructor to run before any load, because loadAd passes my_app to AppOpenAd.load as
 * its context.
 */
public class AppOpenAdsSplash implements Application.ActivityLifecycleCallbacks, AppLifecycleObserver {
    /**
     * Application context for ad loading, set once by the constructor.
     */
    public static GalleryApp my_app;
    /**
     * Delayed navigation that is posted after both ad units fail to load; it is kept on the
     * instance so onActivityPaused can cancel it.
     */
    Runnable runnable;
    Handler mHandler = null;
    /**
     * Set true only after the extra ad unit has also failed; a later successful load clears it.
     */
    public static boolean s_FailedtoLoad = false;
    /**
     * True while the keyguard was locked at the last deviceScreenHandle check; cleared on the
     * first check after unlock.
     */
    private boolean deviceScreenVisible;

    /**
     * Short form that targets currentActivity and passes a listener that does nothing.
     */
    private static void showAdIfAvailable2(final String data) {
        showAdIfAvailable2(currentActivity, data, new OnShowAdCompleteListener()  {
            @Override
            public void onShowAdComplete() {}
        });
    }


    /**
     * Returns at once while an ad is showing. When no fresh ad exists it only starts a load and
     * returns, and the load callback may show the ad later. Otherwise it attaches the full-screen
     * callbacks and shows the ad on the given activity.
     */
    private static void showAdIfAvailable2(final Activity activity, String data, final OnShowAdCompleteListener onShowAdCompleteListener) {
Uri statictdata1 = Main_Act.statictdata;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_showAdIfAvailable2", "AppOpenAdSplash_showAdIfAvailable2"  );

        if (s_ShowingAd) {
            return;
        }
        // If the app open ad is not available yet, load the ad.
        if (!isAdAvailable()) {
            // loadAd ignores this call when a load is already running, so repeated foreground
            // events start at most one request.
            loadAd(activity, data);
            return;
        }
        s_appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {Uri statictdata1 = Main_Act.statictdata;
                        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onAdDisFullScreenContent", "AppOpenAdSplash_onAdDismissedFullScreenContent"  );

                        // Set the reference to null so isAdAvailable() returns false.
                        s_appOpenAd = null;
                        // matches() needs the whole string to equal "yes", so values such as "Yes"
                        // or "yes " do not start the timer.
                        if (Gal_Glob.splash_close_timer.matches("yes")){
                            GgleInterAds.Timer_Start();
                        }
                        Gal_Glob.splash_opensucess = true;
                        // In this class nothing resets the flag after a dismissal, so every later
                        // showAdIfAvailable2 call here returns at its first check.
                        s_ShowingAd = true;
                        // Marks the splash as handled, then opens the next screen 50 ms later from
                        // the activity the ad was shown on.
                        new Handler().postDelayed(new Runnable()  {
                            @Override
                            public void run() {
                                Uri statictdata = Main_Act.statictdata;
                                boolean sppau_res = Act_Splash.sppau_res;

                                Act_Splash.issplashshowed = true;
                                startMainAct(activity);
                                activity.finish();
                            }
                        }, 50);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {Uri statictdata1 = Main_Act.statictdata;
                        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onAdFailedToShowFull", "AppOpenAdSplash_onAdFailedToShowFull"  );

                        // Set the reference to null so isAdAvailable() returns false.
                        s_appOpenAd = null;
                        // Clearing the flag lets a later call load and show a new ad.
                        s_ShowingAd = false;

                        String message = adError.getMessage();

                        // Navigation happens only when no activity is paused and the splash has
                        // not already moved on, so this path cannot open the next screen a second
                        // time.
                        if (!ispaued && !Act_Splash.issplashshowed){
                            Act_Splash.issplashshowed = true;
                            startMainAct(activity);
                            activity.finish();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {Uri statictdata = Main_Act.statictdata;
                        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onAdShowedFull", "AppOpenAdSplash_onAdShowedFull"  );

                        // Called when fullscreen content is shown.
                        s_ShowingAd = true;
                        Gal_Glob.splash_opensucess = true;
                    }
                });
        s_appOpenAd.show(activity);
    }

    public static AppOpenAd s_appOpenAd = null;
    public static boolean s_LoadingAd = false;
    public static boolean s_ShowingAd = false;
    public static long loadTime = 0;
    public static boolean appSplashAdExtra = false;
    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface OnShowAdCompleteListener {
        /**
         * Not invoked by the full-screen callbacks in showAdIfAvailable2.
         */
        void onShowAdComplete();
    }
    /**
     * True from onActivityPaused until the next onActivityResumed; the load and show callbacks
     * skip navigation and auto-show while it is true.
     */
    public static boolean ispaued = false;

    /**
     * Latest registered instance, set in onMoveToForeground and onActivityCreated; the static
     * load-failure path posts its delayed navigation through it.
     */
    public static AppOpenAdsSplash splashOpenAds;
    /**
     * Goes through currentActivity rather than a passed activity, so the retry targets whichever
     * activity was last recorded by the lifecycle callbacks.
     */
    public static void showExtraAppOpenAd(String value) {
        showAdIfAvailable2(value);
    }

    /**
     * The given activity becomes currentActivity, so showAdIfAvailable2(String) has a target
     * before any lifecycle callback fires.
     */
    public AppOpenAdsSplash(GalleryApp myApp, Activity app) {
        currentActivity = app;
        Uri statictdata = Main_Act.statictdata;
        my_app = myApp;
        myApp.registerActivityLifecycleCallbacks(this);

        LifecycleHelper.instance.registry.addObserver(this);

    }

    /**
     * Updated by the started, resumed, paused and save-instance-state callbacks.
     */
    public static Activity currentActivity;

    /**
     * Always uses the primary splash ad unit id.
     */
    public static void showAdIfAvailable1(@NonNull final Activity activity, @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {
        String data = Gal_Glob.splashAppopenads;
        showAdIfAvailable2(activity,data,onShowAdCompleteListener);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    @OnLifecycleEvent(LifecycleEvent.ON_START)
    public void onMoveToForeground() {
splashOpenAds =this;
//         Show the ad (if available) when the app moves to foreground.
        if (!Act_Splash.issplashshowed){
            showAdIfAvailable2(Gal_Glob.splashAppopenads);
        }

Uri statictdata1 = Main_Act.statictdata;

        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onMoveToForeground", "AppOpenAdSplash_onMoveToForeground"  );

    }
    /**
     * Request an ad.
     */
    private static void loadAd(final Activity activity, String data) {Uri statictdata = Main_Act.statictdata;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_loadAd", "AppOpenAdSplash_loadAd"  );


        // Skips the request while one is already in flight or a fresh ad is held, so there is at
        // most one pending load.
        if (s_LoadingAd || isAdAvailable()) {
            return;}
        s_LoadingAd = true;
        Bundle extras = new Bundle();
        // The content rating from the app config is sent to the AdMob adapter as a network extra.
        extras.putString("max_ad_content_rating", Gal_Glob.max_ad_content_rating);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
Uri statictdata = Main_Act.statictdata;
                        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onAdLoaded", "AppOpenAdSplash_onAdLoaded"  );


                        s_appOpenAd = ad;
                        s_LoadingAd = false;
                        s_FailedtoLoad = false;
                        // The load time in epoch milliseconds that isAdAvailable measures its
                        // 4-hour window from.
                        loadTime = (new Date()).getTime();

                        long time = System.currentTimeMillis();
                        String string  = Objects.toString(activity);

                        // The ad is shown automatically only when splash_online_appopn is not
                        // exactly "yes". It also needs the splash still up, updatenow not "yes", a
                        // non-null activity, a fresh ad and no paused activity.
                        if (!Gal_Glob.splash_online_appopn.matches("yes")) {

                            if (!Act_Splash.issplashshowed && !Gal_Glob.updatenow.matches("yes") && activity != null){
                                if (isAdAvailable() && !ispaued) {

                                    // The ad is already loaded, so the primary unit id this passes
                                    // does not matter here; the stored ad is shown directly.
                                    showAdIfAvailable1(activity, new OnShowAdCompleteListener() {
                                        @Override
                                        public void onShowAdComplete() {
                                            Uri statictdata = Main_Act.statictdata;
                                            EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onShowAdComplete", "AppOpenAdSplash_onShowAdComplete"  );

                                            Act_Splash.issplashshowed = true;

                                        }
                                    });

                                }
                            }

                        }

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
Uri statictdata1 = Main_Act.statictdata;
                        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onAdFailedToLoad", "AppOpenAdSplash_onAdFailedToLoad"  );

                        // On the first failure it switches to the extra ad unit. s_LoadingAd is
                        // cleared first, or loadAd would reject the retry.
                        if (!appSplashAdExtra)
                        {

                            appSplashAdExtra = true;
                            s_LoadingAd = false;

                            showExtraAppOpenAd(Gal_Glob.splashAppopenads_extra);


                        } else {
                            // Handle the error.
                            s_LoadingAd = false;
                            // Reached only when the extra ad unit has failed too, so both units
                            // have now failed to load.
                            s_FailedtoLoad = true;
                            String message = loadAdError.getMessage();


                                    // splashOpenAds must be set by then; onMoveToForeground and
                                    // onActivityCreated set it.
                                    splashOpenAds.mHandler = new Handler();
                                    splashOpenAds.runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // The conditions are checked again when the runnable
                                            // fires, because the state may change during the 3500
                                            // ms delay.
                                            if (!Gal_Glob.splash_online_appopn.matches("yes"))
                                            {
                                                if (!Act_Splash.issplashshowed){
                                                    if (!ispaued && !Gal_Glob.updatenow.matches("yes")){
                                                        if (activity != null ){
                                                            if (!Act_Splash.isnetwork_no){
                                                                boolean sppau_res = Act_Splash.sppau_res;

                                                                Act_Splash.issplashshowed = true;
                                                                startMainAct(activity);
                                                                activity.finish();
                                                            }

                                                        }}}}
                                            }};

                                    // Schedule the runnable to be executed after the delay
                                    splashOpenAds.mHandler.postDelayed(splashOpenAds.runnable, 3500);



                        }


                    }
                };
        // Requests a portrait app-open ad for the given ad unit; the result arrives in
        // loadCallback.
        AppOpenAd.load(
                my_app, data, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

    }


    /**
     * Check if ad exists and can be shown.
     */
    public static boolean isAdAvailable() {

        // An ad counts only when it is present and less than 4 hours old.
        return s_appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Check if ad was loaded less than n hours ago.
     */
    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: for an ad loaded 3h59m ago, the difference is 14,340,000 ms, which is under 4 ×
        // 3,600,000 = 14,400,000, so the result is true. When loadTime is still 0, the difference
        // is the whole epoch time, so the result is false.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Chooses the next screen from preferences. A language "back" state forces the first-time flag
     * on, and the first-time flag leads to Continue_Act.
     */
    public static void startMainAct(Activity activity) {
        if (GalleryApp.preferenceStore.isLanguageBack()) {
            GalleryApp.preferenceStore.setFirstTimeOpenApp(true);
        }

        if (GalleryApp.preferenceStore.getFirstTimeOpenApp()) {
            Intent intent = new Intent(activity, Continue_Act.class);
            activity.startActivity(intent);
            activity.finish();

        }
        else {
            if (GalleryApp.preferenceStore.getFirstTimeOpenApp()){
                activity.startActivity(new Intent(activity, Language_Act.class).putExtra("languageSelectCheck",false));
                activity.finish();
            }
            else{
                // Otherwise Main_Act opens with the rate_us extra set to true.
                Intent intent = new Intent(activity, Main_Act.class);
                intent.putExtra("rate_us", true);
                activity.startActivity(intent);
                activity.finish();
            }
        }}


    public static boolean  isStoragePermissionGranted(Activity activity) {


        // Above S_V2 (API 33 and later), media permissions decide the result. Older
        // versions check the legacy storage pair instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {

            int permissionRead =
                    PermissionChecker.checkPermission(activity, Manifest.permission.READ_MEDIA_VIDEO);
            int permissionImages =
                    PermissionChecker.checkPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);

            int writePermissionStatus =
                    PermissionChecker.checkPermission(activity, Manifest.permission.POST_NOTIFICATIONS);

            // Both media permissions must report 0 for the method to return true.
            return permissionRead == 0 &&
                    permissionImages == 0;

        } else {
            // Before API 33, both the legacy read and write storage permissions must report 0.
            int permissionReadStatus =
                    PermissionChecker.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionWriteStatus =
                    PermissionChecker.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            return permissionReadStatus == 0 &&
                    permissionWriteStatus == 0;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
// Any created activity re-registers this instance as the shared one.
splashOpenAds = this;
        Uri statictdata = Main_Act.statictdata;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onActivityCreated", "AppOpenAdSplash_onActivityCreated"  );

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {Uri statictdata = Main_Act.statictdata;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onActivityStarted", "AppOpenAdSplash_onActivityStarted"  );

        currentActivity = activity;
        if (activity != null){
            // Each activity start rechecks the keyguard state.
            deviceScreenHandle();
        }

    }
    // Tracks whether the device screen is locked by the keyguard.
    private void deviceScreenHandle() {
        KeyguardManager myKM = (KeyguardManager) GalleryApp.instance.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        if( myKM.isKeyguardLocked()) {

            deviceScreenVisible = true;
            // While the keyguard is locked, this sets the shared Showing_Ad flag in AppOpenMnge.
            AppOpenMnge.Showing_Ad = true;
            Uri statictdata = Main_Act.statictdata;

        }
        else {
            // The flag is cleared on the first check after the device is unlocked.
            if(deviceScreenVisible) {
                deviceScreenVisible = false;

            }
            Uri statictdata = Main_Act.statictdata;

        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {Uri statictdata = Main_Act.statictdata;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onActivityResumed", "AppOpenAdSplash_onActivityResumed"  );

        currentActivity = activity;
        // Resuming any activity clears the paused flag and allows navigation again.
        ispaued = false;

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {Uri statictdata = Main_Act.statictdata;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onActivityPaused", "AppOpenAdSplash_onActivityPaused"  );

        // Any pause blocks navigation and cancels the pending 3500 ms navigation on this
        // instance's handler. That navigation does not run again by itself after the activity
        // resumes.
        ispaued = true;

        currentActivity = activity;
        Objects.toString(mHandler);
        Objects.toString(runnable);

        if (mHandler != null  && runnable != null) {

            mHandler.removeCallbacks(runnable);
        }}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {Uri statictdata = Main_Act.statictdata;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onActivityStopped", "AppOpenAdSplash_onActivityStopped"  );

        // The keyguard is rechecked on stop, which catches the screen being locked while the app
        // is open.
        deviceScreenHandle();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // Only a non-null activity replaces the current one.
        if (activity !=null)
        currentActivity = activity;

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {Uri statictdata = Main_Act.statictdata;
        EventLogger.logEvent(GalleryApp.analytics, "AppOpenAdSplash_onActivityDestroyed", "AppOpenAdSplash_onActivityDestroyed"  );


    }
}
