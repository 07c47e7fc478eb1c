/*
 * Routes native-ad events to one of three screens picked by kind: 0 for Act_BaseDetailAlbum, 1 for
 * ExploreActivity, any other value for Main_Act. Each screen supplies a frame that holds the ad, a
 * shimmer layout, a text layout and an outer ad container. handleAdLoadResult and refreshNativeAd
 * ask AdManager.attachNativeAd to fill the frame only when the shared RemoteAdManager.listeners
 * list has entries, and otherwise stop the shimmer. showNativeAd puts an already loaded ad into
 * the frame, and hideAdView removes the whole container from the layout. For kind 0 the frame and
 * shimmer are static fields of Act_BaseDetailAlbum, not fields of host.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.util.ArrayList;
import java.util.Objects;

public final class AdLoadHandler
{

    /**
     * Not checked on construction; 0 and 1 have their own branches, and every other value,
     * negative ones included, is handled as Main_Act.
     */
    public final int kind;
    /**
     * Cast to the type kind selects on each call, so a mismatched host fails with
     * ClassCastException only when a method runs, not when the handler is built.
     */
    public final BaseActivity2 host;

    public AdLoadHandler(final BaseActivity2 host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Only n == 1 does anything; for any other value the method returns without touching the
     * views, so the shimmer is left as it is.
     */
    public final void handleAdLoadResult(final int n) {
        switch (this.kind) {
            default: {
                if (n == 1) {
                    final ArrayList listeners = RemoteAdManager.listeners;
                    final Main_Act main_Act = (Main_Act)this.host;
                    // An ad is attached only when RemoteAdManager.listeners is non-null and
                    // non-empty. Otherwise the shimmer's hideShimmer() is called instead.
                    if (listeners != null && !listeners.isEmpty()) {
                        AdManager.attachNativeAd(main_Act, main_Act.mFrameLayout, main_Act.mShimmerLayout);
                    }
                    else {
                        main_Act.mShimmerLayout.hideShimmer();
                    }
                }
                return;
            }
            
            case 1: {
                if (n == 1) {
                    final ArrayList listeners2 = RemoteAdManager.listeners;
                    final ExploreActivity exploreActivity = (ExploreActivity)this.host;
                    // Same rule as the Main_Act branch: attach only when the listener list exists
                    // and is non-empty.
                    if (listeners2 != null && !listeners2.isEmpty()) {
                        AdManager.attachNativeAd(exploreActivity, exploreActivity.adFrame, exploreActivity.adShimmer);
                    }
                    else {
                        exploreActivity.adShimmer.hideShimmer();
                    }
                }
                return;
            }
            
            case 0: {
                if (n == 1) {
                    final ArrayList listeners3 = RemoteAdManager.listeners;
                    if (listeners3 != null && !listeners3.isEmpty()) {
                        // picAdFrame and picAdShimmer are static, so they hold whatever views were
                        // last stored there, which need not belong to this host.
                        AdManager.attachNativeAd((Act_BaseDetailAlbum)this.host, Act_BaseDetailAlbum.picAdFrame, Act_BaseDetailAlbum.picAdShimmer);
                    }
                    else {
                        Act_BaseDetailAlbum.picAdShimmer.hideShimmer();
                    }
                }
                return;
            }
        }
    }

    /**
     * GONE, unlike INVISIBLE, also frees the space the container took, so neighbouring views move
     * into it.
     */
    public final void hideAdView() {
        switch (this.kind) {
            default: {
                ((Main_Act)this.host).mAddLayout.setVisibility(View.GONE);
                return;
            }
            
            case 1: {
                ((ExploreActivity)this.host).adLayout.setVisibility(View.GONE);
                return;
            }
            
            case 0: {
                ((Act_BaseDetailAlbum)this.host).addPicLayout.setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Same attach-or-hide choice as handleAdLoadResult, but gated by AdConfig.rewardEnabledFlag
     * instead of a result code: the listener list is checked only when the flag is on, and when it
     * is off the shimmer is stopped and no ad is requested.
     */
    public final void refreshNativeAd() {
        switch (this.kind) {
            default: {
                // Written as "yes".equals(...), so a null flag is simply false; the match is
                // case-sensitive, so "yes" goes on to the listener check while "Yes", "no" or null
                // end in hideShimmer().
                final boolean equals = "yes".equals(AdConfig.rewardEnabledFlag);
                final Main_Act main_Act = (Main_Act)this.host;
                if (equals) {
                    final ArrayList listeners = RemoteAdManager.listeners;
                    if (listeners != null && !listeners.isEmpty()) {
                        AdManager.attachNativeAd(main_Act, main_Act.mFrameLayout, main_Act.mShimmerLayout);
                    }
                    else {
                        main_Act.mShimmerLayout.hideShimmer();
                    }
                }
                else {
                    main_Act.mShimmerLayout.hideShimmer();
                }
                return;
            }
            
            case 1: {
                final boolean equals = "yes".equals(AdConfig.rewardEnabledFlag);
                final ExploreActivity exploreActivity = (ExploreActivity)this.host;
                if (equals) {
                    final ArrayList listeners2 = RemoteAdManager.listeners;
                    if (listeners2 != null && !listeners2.isEmpty()) {
                        AdManager.attachNativeAd(exploreActivity, exploreActivity.adFrame, exploreActivity.adShimmer);
                    }
                    else {
                        exploreActivity.adShimmer.hideShimmer();
                    }
                }
                else {
                    exploreActivity.adShimmer.hideShimmer();
                }
                return;
            }
            
            case 0: {
                if ("yes".equals(AdConfig.rewardEnabledFlag)) {
                    Objects.toString(RemoteAdManager.listeners);
                    RemoteAdManager.listeners.isEmpty();
                    final ArrayList listeners3 = RemoteAdManager.listeners;
                    if (listeners3 != null && !listeners3.isEmpty()) {
                        AdManager.attachNativeAd((Act_BaseDetailAlbum)this.host, Act_BaseDetailAlbum.picAdFrame, Act_BaseDetailAlbum.picAdShimmer);
                    }
                    else {
                        Act_BaseDetailAlbum.picAdShimmer.hideShimmer();
                    }
                }
                else {
                    Act_BaseDetailAlbum.picAdShimmer.hideShimmer();
                }
                return;
            }
        }
    }

    /**
     * Expects an ad that has already loaded; it fills the small native banner layout and swaps it
     * in, without looking at the listener list or the reward flag.
     */
    public final void showNativeAd(final NativeAd nativeAd) {
        switch (this.kind) {
            default: {
                final Main_Act main_Act = (Main_Act)this.host;
                // Inflated with a null parent, so the new view starts detached and its root layout
                // attributes are not applied; it takes the frame's default layout params when
                // added below.
                final NativeAdView nativeAdView = (NativeAdView)main_Act.getLayoutInflater().inflate(R.layout.google_small_native_banner, null);
                AdManager.populateNativeAd(nativeAd, nativeAdView);
                // Clearing first keeps exactly one ad view in the frame, so a second call replaces
                // the earlier ad instead of adding another beside it.
                main_Act.mFrameLayout.removeAllViews();
                main_Act.mFrameLayout.addView(nativeAdView);
                // With the ad in place, the shimmer is stopped and the text layout is taken out of
                // the layout with GONE.
                main_Act.mShimmerLayout.hideShimmer();
                main_Act.mAdTextLayout.setVisibility(View.GONE);
                return;
            }
            
            case 1: {
                final ExploreActivity exploreActivity = (ExploreActivity)this.host;
                final NativeAdView nativeAdView2 = (NativeAdView)exploreActivity.getLayoutInflater().inflate(R.layout.google_small_native_banner, null);
                AdManager.populateNativeAd(nativeAd, nativeAdView2);
                exploreActivity.adFrame.removeAllViews();
                exploreActivity.adFrame.addView(nativeAdView2);
                exploreActivity.adShimmer.hideShimmer();
                exploreActivity.adTextLayout.setVisibility(View.GONE);
                return;
            }
            
            case 0: {
                Objects.toString(nativeAd);
                final Act_BaseDetailAlbum act_BaseDetailAlbum = (Act_BaseDetailAlbum)this.host;
                final NativeAdView nativeAdView3 = (NativeAdView)act_BaseDetailAlbum.getLayoutInflater().inflate(R.layout.google_small_native_banner, null);
                AdManager.populateNativeAd(nativeAd, nativeAdView3);
                Act_BaseDetailAlbum.picAdFrame.removeAllViews();
                Act_BaseDetailAlbum.picAdFrame.addView(nativeAdView3);
                Act_BaseDetailAlbum.picAdShimmer.hideShimmer();
                // Unlike the frame and shimmer above, the text layout is read from the host
                // instance.
                act_BaseDetailAlbum.picAdTextLayout.setVisibility(View.GONE);
                return;
            }
        }
    }
}
