/*
 * Receives the result of the interstitial request started by AdManager3.loadAd and writes it into
 * AdManager3's static state. A failure clears the stored ad and marks the load as failed. A
 * success stores the ad and attaches a full-screen content callback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final String adUnitId;

    public AdLoadCallback(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager3.interstitialAd = null;
        AdConfig.interstitialShownFlag = false;
        // Setting loadFailed lets the next AdManager3.showAd call retry the load while a network
        // is connected.
        AdManager3.loadFailed = true;
        Objects.toString(loadAdError);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd2) {
        AdManager3.loadFailed = false;
        AdManager3.interstitialAd = interstitialAd2;
        // The content callback receives this object, which gives it the activity and the ad unit
        // id.
        interstitialAd2.setFullScreenContentCallback(new AdContentCallback(this));
    }
}
