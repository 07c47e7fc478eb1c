/*
 * Handles native ad lifecycle events for the album screen by updating the shared AdConfig state
 * and the DialogHolder's placeholder views. Its one constructor always sets kind to 0, so only
 * case 0 branches run, and callbacks with only a default branch just defer to AdListener.
 * NativeAdLoadListener sets AdConfig.exitShownFlag when an ad arrives, and this listener resets
 * the flag when an ad is clicked or fails to load.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

import java.util.Objects;

// kind 0 serves the album screen's native ad.
public final class NativeAdListener extends AdListener {
    public final int kind;
    public final Object target;
    public final Object listener;

    public NativeAdListener(DialogHolder owner, DetailAlbum_Act activity) {
        kind = 0;
        listener = owner;
        target = activity;
    }

    @Override
    public final void onAdClicked() {
        switch (kind) {
            case 0:
                super.onAdClicked();
                // A click uses up the current ad. The stored ad is cleared, and a replacement is
                // requested at once with the banner unit id.
                AdConfig.exitShownFlag = false;
                AdConfig.nativeAd = null;
                String bannerAdUnitId = AdConfig.bannerAdUnitId;
                DetailAlbum_Act activity = (DetailAlbum_Act) target;
                ((DialogHolder) listener).loadNativeAd(activity, bannerAdUnitId);
                return;
        }
    }

    @Override
    public void onAdClosed() {
        switch (kind) {
            default:
                super.onAdClosed();
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (kind) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                AdConfig.exitShownFlag = false;
                Objects.toString(loadAdError);
                DialogHolder o = (DialogHolder) listener;
                o.shimmerAdLayout.stopShimmer();
                // On failure the shimmer always stops. The placeholder text frame is shown unless
                // favoriteEnabledFlag is exactly "yes" and AdCache.listeners holds at least one
                // entry; in that case a more-apps ad fills the slot instead.
                if (AdConfig.favoriteEnabledFlag.equals("yes")) {
                    if (AdCache.listeners == null || AdCache.listeners.isEmpty()) {
                        o.shimmerAdLayout.stopShimmer();
                        o.txtSpaceFrame.setVisibility(View.VISIBLE);
                    } else {
                        DetailAlbum_Act activity = (DetailAlbum_Act) target;
                        o.showMoreAppAd(activity);
                    }
                } else {
                    o.shimmerAdLayout.stopShimmer();
                    o.txtSpaceFrame.setVisibility(View.VISIBLE);
                }
                return;

        }
    }

    @Override
    public void onAdImpression() {
        switch (kind) {
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (kind) {
            case 0:
                super.onAdLoaded();
                DialogHolder o = (DialogHolder) listener;
                // A successful load hides the shimmer placeholder and reveals the text frame.
                o.shimmerAdLayout.setVisibility(View.GONE);
                o.txtSpaceFrame.setVisibility(View.VISIBLE);
                return;

            default:
                return;
        }
    }

    @Override
    public void onAdOpened() {
        switch (kind) {
            default:
                super.onAdOpened();
                return;
        }
    }
}
