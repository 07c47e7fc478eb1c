/*
 * Runs the startup ad flow from static state shared across the app. loadRemoteConfig stores the
 * activity as context, posts a retry runnable to the shared handler and starts a Firebase Remote
 * Config fetch that reports to a callback object. loadAds then reads AdConfig flags and takes one
 * of three paths: it bumps a preference counter and notifies AdViewBinder handlers with result 1,
 * or it loads a native ad with a content-rating extra, or it marks ads loaded and hides every
 * registered view. loadAds, showUpdateDialog and showAd all use the stored context, so it must be
 * set before they run.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.APIInterface;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AdCache {
    /**
     * Created in the static block with the no-argument constructor, so it is bound to the Looper
     * of the thread that first loads this class. Every post and removal in this class goes through
     * it.
     */
    public static final Handler handler;
    public static Dialog updateDialog;
    public static Runnable retryRunnable;
    // The more-apps request has its own 1-s ticker, so finishing the remote config cannot leave
    // it re-posting itself for ever.
    public static Runnable moreAppsRunnable;
    public static boolean moreAppsRunning;
    public static APIInterface apiInterface;
    public static FirebaseRemoteConfig remoteConfig;
    public static boolean initialized;
    public static ArrayList listeners;
    public static boolean adRunning = true;
    public static int adState;
    public static int retryCount;
    public static BaseActivity3 context;

    /**
     * Resets the retry state before posting the runnable, so the retry count always starts from
     * zero.
     */
    public static void loadRemoteConfig(BaseActivity3 adCachePromptActivity) {
        EventLogger.logEvent(GalleryApp.analytics, "remort_data_loadstart");
        EmptyTaskRunnable emptyTaskRunnable;
        adRunning = true;
        retryCount = 0;
        // The posted instance is kept in retryRunnable so cancelPendingLoad can remove this exact
        // object from the handler.
        retryRunnable = emptyTaskRunnable = new EmptyTaskRunnable(3);
        handler.post(emptyTaskRunnable);
        context = adCachePromptActivity;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The completion listener runs on success and failure alike; on failure the values
        // already held are kept.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new ResultCallback2(18));
    }

    /**
     * Chooses the ad path from two flags, each compared to "yes". A null flag counts as "no",
     * because "yes".equals(null) is false.
     */
    public static void loadAds() {
        if ("yes".equals(AdConfig.settingsEnabledFlag)) {
            if ("yes".equals(AdConfig.appOpenEnabledFlag)) {
                /* Increment ad display count in shared prefs */
                int i = PreferenceManager.getDefaultSharedPreferences(context).getInt("more_ads_counter", 0);
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                edit.putInt("more_ads_counter", i + 1);
                edit.apply();

                // resultCode is set before the loop, so every handler in AdViewBinder.handlers
                // receives 1.
                AdViewBinder.resultCode = 1;
                Iterator it2 = AdViewBinder.handlers.iterator();
                while (it2.hasNext()) {
                    ((AdLoadHandler) it2.next()).handleAdLoadResult(AdViewBinder.resultCode);
                }
            } else {
                /* Load a native ad */
                AdLoader nativeAdLoader = new AdLoader.Builder(context, AdConfig.interstitialAdUnitId)
                        .forNativeAd(new ResultCallback2(16))
                        .withAdListener(new AdLoadFailureListener())
                        .build();

                // resultCode drops to 0 on this path; the outcome of the load goes to the separate
                // native-ad callback and failure listener.
                AdViewBinder.resultCode = 0;
                // The rating string is passed as an AdMob network extra under
                // max_ad_content_rating.
                Bundle ratingBundle = new Bundle();
                ratingBundle.putString("max_ad_content_rating", AdConfig.adRatingContent);
                AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, ratingBundle).build();

                nativeAdLoader.loadAd(request);
            }

        } else {
            // When settings are not enabled, ads are marked loaded and every registered handler
            // hides its ad view.
            AdViewBinder.loaded = true;
            Iterator it3 = AdViewBinder.handlers.iterator();
            while (it3.hasNext()) {
                ((AdLoadHandler) it3.next()).hideAdView();
            }
        }
    }

    /**
     * Keeps one Dialog across calls, created lazily against the stored context. Gravity 17 is
     * Gravity.CENTER, -1/-2 are MATCH_PARENT width and WRAP_CONTENT height, and ColorDrawable(0)
     * gives a transparent window background.
     */
    public static void showUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new Dialog(context);
        }
        updateDialog.setContentView(R.layout.dialog_common);
        updateDialog.getWindow().setGravity(17);
        updateDialog.getWindow().setLayout(-1, -2);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Not cancelable, so back presses and outside touches do not close the dialog.
        updateDialog.setCancelable(false);
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
        // The click listener is attached again on every call, after show.
        updateDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(new UpdateClickListener());
    }

    /**
     * Only reached when BaseActivity.adFlag is "yes": shows the interstitial if one is loaded.
     */
    public static void showAd() {
        // Skips showing when no interstitial is loaded, no context is stored, or the activity is
        // finishing.
        if (AdManager3.interstitialAd != null && context != null && !context.isFinishing()) {
            AdManager3.interstitialAd.show(context);
        }
    }

    /**
     * Does nothing until moreAppsRunnable has been assigned; otherwise it clears the running flag
     * and then removes the pending runnable.
     */
    public static void cancelMoreAppsLoad() {
        if (handler != null && moreAppsRunnable != null) {
            moreAppsRunning = false;
            handler.removeCallbacks(moreAppsRunnable);
        }
    }

    /**
     * Clears adRunning and removes the retry runnable; does nothing if loadRemoteConfig has never
     * run.
     */
    public static void cancelPendingLoad() {
        if (handler != null && retryRunnable != null) {
            adRunning = false;
            handler.removeCallbacks(retryRunnable);
        }
    }

    static {
        handler = new Handler();
        listeners = new ArrayList();
        initialized = false;
    }
}
