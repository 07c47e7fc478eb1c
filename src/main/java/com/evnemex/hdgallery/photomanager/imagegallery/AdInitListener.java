/*
 * Reacts to the ad SDK finishing initialization by asking the DialogHolder to load a native ad for
 * the album activity. It uses the banner ad unit id read from AdConfig when the callback fires,
 * and it ignores the initialization status itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final DetailAlbum_Act activity;
    public final DialogHolder owner;

    public AdInitListener(DialogHolder owner, DetailAlbum_Act activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        String bannerAdUnitId = AdConfig.bannerAdUnitId;
        owner.loadNativeAd(activity, bannerAdUnitId);
    }

}
