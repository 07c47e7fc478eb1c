/*
 * Receives the result of one AdMob banner request started by AdConfig.loadBanner and reports it
 * back to that AdConfig and the screen's views. A successful load marks the banner as loaded and
 * calls showBanner, which then attaches the stored AdView. A failure stops the shimmer and shows
 * either the more-apps card or the fallback view. Both outcomes log an analytics event, and a
 * failure clears the loaded and loading flags so that the next loadBanner call may request again.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseImagePager;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

import java.util.ArrayList;

public final class BannerAdListener extends AdListener {
    public final AdConfig adManager;
    public final ShimmerFrameLayout shimmerLayout;
    public final Act_BaseImagePager pager;
    public final LinearLayout container;
    public final LinearLayout fallbackView;
    public final TextView statusText;

    
    public BannerAdListener(final AdConfig adManager, final ShimmerFrameLayout shimmerLayout, final Act_BaseImagePager pager, final LinearLayout container, final LinearLayout fallbackView, final TextView statusText) {
        super();
        this.adManager = adManager;
        this.shimmerLayout = shimmerLayout;
        this.pager = pager;
        this.container = container;
        this.fallbackView = fallbackView;
        this.statusText = statusText;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        final Uri pendingUri = Main_Act.sPendingUri;
        CompatUtils.logEvent(GalleryApp.instance, "Glob_banner_onAdClicked");
    }
    
    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        final Uri pendingUri = Main_Act.sPendingUri;
        CompatUtils.logEvent(GalleryApp.instance, "Glob_banner_onAdFailedToLoad");
        this.shimmerLayout.stopShimmer();
        // The more-apps banner is used only when nativeEnabledFlag equals "yes" exactly and
        // AdCache.listeners has entries. In every other case the fallback view is shown.
        if (AdConfig.nativeEnabledFlag.equals("yes")) {
            final ArrayList<Moreapp_data> listeners = AdCache.listeners;
            if (listeners != null && !listeners.isEmpty()) {
                this.adManager.showMoreAppBanner(this.pager, this.container, this.shimmerLayout);
            }
            else {
                this.fallbackView.setVisibility(View.VISIBLE);
            }
        }
        else {
            this.fallbackView.setVisibility(View.VISIBLE);
        }
        // Clearing both flags reopens the guard at the top of loadBanner, so a later showBanner
        // can start a new request.
        AdConfig.bannerLoadedFlag = false;
        AdConfig.bannerLoadingFlag = false;
    }
    
    @Override
    public final void onAdLoaded() {
        final Uri pendingUri = Main_Act.sPendingUri;
        CompatUtils.logEvent(GalleryApp.instance, "Glob_banner_onAdLoaded");
        // The placeholders are hidden before the ad view is attached.
        this.shimmerLayout.setVisibility(View.GONE);
        this.fallbackView.setVisibility(View.GONE);
        // Once this is set, loadBanner returns at once, so later showBanner calls reuse the stored
        // AdView rather than requesting another.
        AdConfig.bannerLoadedFlag = true;
        // With a null container or status text the ad stays loaded but is not attached; a later
        // showBanner finds bannerView set and takes its attach branch.
        if (this.container != null && this.statusText != null) {
            this.statusText.setText("");
            this.adManager.showBanner(this.pager, this.container, this.statusText, this.shimmerLayout, this.fallbackView);
        }
    }
}
