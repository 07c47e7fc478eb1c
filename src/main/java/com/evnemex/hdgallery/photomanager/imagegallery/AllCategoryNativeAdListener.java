package com.evnemex.hdgallery.photomanager.imagegallery;

import android.widget.FrameLayout;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.AllCategoryActivity;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded native ad in the ad slot of AllCategoryActivity: the small native banner
 * replaces the container's content, the shimmer and the "ad" placeholder text go away
 * (see AdManager.showSmallNativeBanner).
 */
public final class AllCategoryNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final AllCategoryActivity activity;
    public final FrameLayout container;

    public AllCategoryNativeAdListener(AllCategoryActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdManager.showSmallNativeBanner(activity, nativeAd, container, activity.shimmerLayout, activity.adTextLayout);
    }
}
