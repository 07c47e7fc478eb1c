/*
 * Receives a loaded native ad, stores it in AdConfig.nativeAd and sets exitShownFlag to true. It
 * then asks the DialogHolder to display the ad on the album activity, so both values are already
 * set when showNativeAd runs.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.ads.nativead.NativeAd;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final DetailAlbum_Act activity;
    public final DialogHolder owner;

    public NativeAdLoadListener(DialogHolder owner, DetailAlbum_Act activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdConfig.exitShownFlag = true;
        AdConfig.nativeAd = nativeAd;
        owner.showNativeAd(activity);
    }

}
