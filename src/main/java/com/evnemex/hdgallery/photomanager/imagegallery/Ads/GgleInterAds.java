/*
 * Decides when to show a full-screen interstitial ad and keeps the next one loaded. All state is
 * shared in static fields. Ggle_Intrestial loads an ad into GG_INter, and Ggle_InterShow shows it.
 * Once the first ad has shown, later shows need enough counted clicks and no active cool-down.
 * Each shown ad raises the shown count and starts the next load. A dismissed ad starts
 * Timer_Start's cool-down, and a failed load or show sets ad_Error so the next show call reloads.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.yandex.metrica.YandexMetrica;

public class GgleInterAds {
    /**
     * Stays false until an ad first shows; until then a loaded ad is shown on the first call
     * without any click counting.
     */
    public static boolean firsttime = false;
    /**
     * True while the post-dismiss countdown runs; AdsShowornot refuses during it.
     */
    public static  boolean AdsShowIntervaltime = false;

    /**
     * A show needs strictly more counted clicks than this, so with 0 every click after the first
     * show qualifies.
     */
    public static int ginter_gapbetweentwointer = 0;
    /**
     * Once Origional_ads_show equals this, showing and loading both stop.
     */
    public static int ginter_max_inter_ads_show = 1;
    public static int Origional_ads_show = 0;
    /**
     * Cool-down length in milliseconds, passed to CountDownTimer.
     */
    public static int ginter_CountDownTimer = 3000;
    public static int adsclick = 0;
    public static InterstitialAd GG_INter;
    /**
     * Weak so the ad callback can reach the last calling activity without keeping it alive.
     */
    private static WeakReference<Activity> showActivity;
    /**
     * Set by a failed load or show; a show call only starts a new load while this is true.
     */
    public static boolean ad_Error = false;
    public static boolean native_Error = false;

    // True when enough clicks have passed outside the interval and the show limit is not reached
    public static boolean AdsShowornot() {
        boolean ads_show = false;
        if (!AdsShowIntervaltime) {
            if (adsclick > ginter_gapbetweentwointer) {
                if (Origional_ads_show!= ginter_max_inter_ads_show) {
                    ads_show = true;
                    // The counter restarts only on a positive answer, so clicks keep adding up
                    // while the answer is no.
                    adsclick = 0;
                }
            }
        }
        return ads_show;
    }

    public static void Ggle_InterShow(Activity activity, String s) {
        EventLogger.logEvent(GalleryApp.analytics, "GgleInterAds_Ggle_InterShow", "GgleInterAds_Ggle_InterShow");
        // Saved before the limit check, so the preload after a shown ad uses the latest calling
        // activity.
        showActivity = new WeakReference<>(activity);

        if (Origional_ads_show== ginter_max_inter_ads_show) {
            return;
        }
        if (firsttime || AdsShowIntervaltime) {
            // Clicks are counted during the cool-down too, so with gap 0 a click made during it
            // lets the next click after it show at once.
            adsclick++;
            if (GG_INter != null) {
                if (AdsShowornot()) {
                    GG_INter.show(activity);
                    AppOpenMnge.Showing_Ad= true;
                }
            } else {
                // The result is unused, but when the rules pass this call still zeroes adsclick.
                AdsShowornot();
                if (GgleInterAds.isOnline(activity)) {
                    if (ad_Error) {
                        Ggle_Intrestial(activity);
                    }
                }
            }
        } else if (GG_INter == null) {
            if (GgleInterAds.isOnline(activity)) {
                if (ad_Error) {
                    Ggle_Intrestial(activity);
                }
            }
        } else {
            GG_INter.show(activity);
            AppOpenMnge.Showing_Ad= true;
        }
    }

    public static void Ggle_Intrestial(final Activity activity) {
        EventLogger.logEvent(GalleryApp.analytics, "GgleInterAds_Ggle_Intrestial", "GgleInterAds_Ggle_Intrestial");
        // Set even when the limit return below skips the load.
        Gal_Glob.splash_intercall=true;
        if (Origional_ads_show== ginter_max_inter_ads_show) {
            return;
        }
        Bundle extras = new Bundle();
        // The content-rating ceiling reaches AdMob as a network extras bundle on every request.
        extras.putString("max_ad_content_rating", Gal_Glob.max_ad_content_rating);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        InterstitialAd.load(activity, Gal_Glob.googleInster, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                EventLogger.logEvent(GalleryApp.analytics, "GgleInterAds_onAdLoaded","GgleInterAds_onAdLoaded");
                //ADS LOADED
                ad_Error = false;

                GG_INter = interstitialAd;
                GG_INter.setFullScreenContentCallback(new FullScreenContentCallback() {


                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AppOpenMnge.Showing_Ad = false;
                        Bundle bundle = new Bundle();
                        GalleryApp.analytics.logEvent("GgleInterAds_onAdDismissedFull", bundle);
                        YandexMetrica.reportEvent("GgleInterAds_onAdDismissedFull");

                        // The cool-down starts only after the user closes the ad, not when it
                        // appears.
                        Timer_Start();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Bundle bundle = new Bundle();
                        GalleryApp.analytics.logEvent("GgleInterAds_onAdFailedToShowFull", bundle);
                        YandexMetrica.reportEvent("GgleInterAds_onAdFailedToShowFull");

                        adError.getCode();
                        // Dropping the ad lets the next Ggle_InterShow call take the reload path.
                        GG_INter = null;
                        ad_Error = true;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        EventLogger.logEvent(GalleryApp.analytics, "GgleInterAds_onAdShowedFull","GgleInterAds_onAdShowedFull");

                        AppOpenMnge.Showing_Ad = true;
                        firsttime = true;
                        // Counted on display, so with a max of 1 the first shown ad ends all later
                        // shows and loads.
                        Origional_ads_show++;
                        Activity current = showActivity != null ? showActivity.get() : null;
                        if (current != null) {
                            // Preloads the next ad right away; the call returns without loading
                            // once the count has reached the max.
                            Ggle_Intrestial(current);
                        }

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Bundle bundle = new Bundle();
                GalleryApp.analytics.logEvent("GgleInterAds_onAdFailedToLoad", bundle);
                YandexMetrica.reportEvent("GgleInterAds_onAdFailedToLoad");
                loadAdError.getCode();
                GG_INter = null;
                ad_Error = true;
                // native_Error only ever goes from false to true here and is never reset in this
                // class.
                if (!native_Error) {
                    native_Error = true;
                }
            }
        });

    }

    // Blocks interstitials until the countdown finishes
    public static void Timer_Start() {
        EventLogger.logEvent(GalleryApp.analytics, "GgleInterAds_Ggle_Timer_Start","GgleInterAds_Ggle_Timer_Start");
        AdsShowIntervaltime = true;
        new CountDownTimer(ginter_CountDownTimer, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // Clearing the flag lets the next qualifying click show an ad.
                AdsShowIntervaltime = false;
            }

        }.start();
    }
    public static  boolean isOnline(Activity activity) {
        ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as offline.
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
