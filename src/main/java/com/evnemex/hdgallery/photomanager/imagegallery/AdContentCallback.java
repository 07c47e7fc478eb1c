/*
 * Tracks full-screen ad state in static fields of AdManager3, using the owning AdLoadCallback for
 * its activity and ad unit id. When an ad shows, it marks loading, advances adMode and at once
 * starts loading the next ad. When the ad is dismissed, it enters cooldown and starts a new
 * AdCooldownTimer from timeoutMillis and 1000. A show failure drops the held ad and sets
 * loadFailed.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

public final class AdContentCallback extends FullScreenContentCallback {
    public final AdLoadCallback owner;
    public AdContentCallback(AdLoadCallback owner) { this.owner = owner; }
    @Override public final void onAdShowedFullScreenContent() {
        AdManager3.adLoading = true;
        AdManager3.adMode++;
        AdManager3.loadAd(owner.activity, owner.adUnitId);
    }
    @Override public final void onAdDismissedFullScreenContent() {
        AdManager3.inCooldown = true;
        new AdCooldownTimer(AdManager3.timeoutMillis, 1000L).start();
    }
    @Override public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager3.interstitialAd = null; AdManager3.loadFailed = true;
        Objects.toString(adError);
    }
}
