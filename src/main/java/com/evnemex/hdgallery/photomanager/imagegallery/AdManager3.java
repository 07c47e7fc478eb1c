/*
 * Decides whether to show a stored interstitial ad or request a new one, using static state shared
 * with AdLoadCallback and AdCooldownTimer. loadAd starts a request, and AdLoadCallback writes its
 * outcome back into interstitialAd and loadFailed. showAd then shows that ad or, when the last
 * load failed and a network is connected, retries the load. Because loadFailed starts false,
 * showAd requests nothing until loadAd has been called directly and has failed once. While loading
 * or in cooldown, showAd throttles shows by comparing showCounter with showThreshold.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManager3 {
    public static boolean adLoading = false;
    public static int adMode = 0;
    public static int showCounter = 0;
    public static int showThreshold = 1;
    public static int disabledMode = 1;
    public static boolean inCooldown = false;
    public static int timeoutMillis = 20000;
    public static boolean loadFailed = false;
    public static InterstitialAd interstitialAd = null;

    public static void showAd(Activity activity, String adUnitId) {
        if (adMode == disabledMode) {
            return;
        }
        // This is the throttled path. With showThreshold 1, the first call raises showCounter to 1
        // and returns. The second raises it to 2, which exceeds the threshold, so it resets the
        // counter to 0 and shows the ad, but only when not in cooldown.
        if (adLoading || inCooldown) {
            showCounter++;
            if (interstitialAd != null) {
                if (!inCooldown &&
                        showCounter > showThreshold &&
                        adMode != disabledMode) {
                    showCounter = 0;
                    interstitialAd.show(activity);
                    return;
                }
                return;
            }
            if (!inCooldown &&
                    showCounter > showThreshold &&
                    adMode != disabledMode) {
                showCounter = 0;
            }
            NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && loadFailed) {
                loadAd(activity, adUnitId);
                return;
            }
            return;
        }
        // When neither loading nor in cooldown, a stored ad is shown at once and the counter is
        // left alone.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            return;
        }
        NetworkInfo networkInfo2 = ((ConnectivityManager) activity.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo2 == null || !networkInfo2.isConnected() || !loadFailed) {
            return;
        }
        loadAd(activity, adUnitId);
    }

    public static void loadAd(Activity activity, String adUnitId) {
        if (adMode == disabledMode) {
            return;
        }
        // The flag is set before the request is made; AdLoadCallback clears it again if the load
        // fails.
        AdConfig.interstitialShownFlag = true;
        Bundle bundle = new Bundle();
        bundle.putString("max_ad_content_rating", AdConfig.adRatingContent);
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build(), new AdLoadCallback(activity, adUnitId));
    }
}
