package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.widget.FrameLayout;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CatImageActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a loaded native ad in the ad slot of CatImageActivity: the small native banner
 * replaces the container's content, the shimmer and the "ad" placeholder text go away.
 */
public final class CatImageNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final CatImageActivity activity;
    public final FrameLayout container;

    public CatImageNativeAdListener(CatImageActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_small_native_banner, null);
        AdManager.populateNativeAd(nativeAd, adView);
        container.removeAllViews();
        container.addView(adView);
        activity.shimmerLayout.stopShimmer();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.adTextLayout.setVisibility(View.GONE);
    }
}
