/*
 * Reacts to native ad events for one of four screens: mode picks the host activity type, and each
 * callback casts host to it and updates that screen's views. On a click it loads a new native ad
 * into the same container, or for the language screen resets AdManager2's shared flags. On a
 * failed load it stops the shimmer, then shows an in-house promo if the reward flag is "yes" and
 * RemoteAdManager.listeners holds entries; otherwise it shows the placeholder views. On a
 * successful load it hides the placeholders. The default mode works only through static state on
 * AdManager2 and Language_Act, so it depends on those being set beforehand.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_AlbumPicker;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.AllCategoryActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.CatImageActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Language_Act;

import java.util.ArrayList;
import java.util.Objects;

public final class AdListenerHandler extends AdListener {
    /**
     * Chooses the screen and behaviour: 0 album picker, 1 all categories, 2 category images, any
     * other value the language screen's static ad state.
     */
    public final int mode;
    /**
     * Cast to the type that matches mode in every callback, so a host of the wrong type throws
     * ClassCastException on the first ad event, not at construction.
     */
    public final Activity host;

    public AdListenerHandler(Activity activity, int i) {
        this.mode = i;
        this.host = activity;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        // Each screen reloads into the container the ad was shown in, and each uses a different
        // AdManager2 unit id.
        switch (this.mode) {
            case 0:
                super.onAdClicked();
                Act_AlbumPicker act_AlbumPicker = (Act_AlbumPicker) this.host;
                act_AlbumPicker.loadNativeAd(act_AlbumPicker.nativeAdContainer, AdManager2.exitAdUnitId);
                return;
            case 1:
                super.onAdClicked();
                AllCategoryActivity allCategoryActivity = (AllCategoryActivity) this.host;
                allCategoryActivity.loadNativeAd(allCategoryActivity.adContainer, AdManager2.nativeAdUnitId);
                return;
            case 2:
                super.onAdClicked();
                CatImageActivity catImageActivity = (CatImageActivity) this.host;
                catImageActivity.loadNativeAd(catImageActivity.adContainer, AdManager2.appOpenAdUnitId);
                return;
            default:
                super.onAdClicked();
                // Resetting both shown flags and dropping secondNativeAd lets the language screen
                // request a fresh ad after a click.
                AdManager2.favoriteShownFlag = false;
                AdManager2.searchShownFlag = false;
                AdManager2.secondNativeAd = null;
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.mode) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                Act_AlbumPicker act_AlbumPicker = (Act_AlbumPicker) this.host;
                // The shimmer is stopped before any branch, so it never keeps animating after a
                // failure.
                act_AlbumPicker.shimmerLayout.stopShimmer();
                // The promo needs the flag to be exactly "yes" and a non-null listeners list with
                // at least one entry; with an empty list it falls through to the placeholder.
                if (AdManager2.rewardEnabledFlag.equals("yes")) {
                    ArrayList arrayList = RemoteAdManager.listeners;
                    if (arrayList != null && arrayList.size() > 0) {
                        act_AlbumPicker.showMoreAppsAd();
                        return;
                    } else {
                        act_AlbumPicker.adSpaceView.setVisibility(View.GONE);
                        // After this pair of calls adSpaceView ends up VISIBLE.
                        act_AlbumPicker.adSpaceView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                act_AlbumPicker.adSpaceView.setVisibility(View.GONE);
                act_AlbumPicker.adSpaceView.setVisibility(View.VISIBLE);
                return;
            case 1:
                super.onAdFailedToLoad(loadAdError);
                AllCategoryActivity allCategoryActivity = (AllCategoryActivity) this.host;
                allCategoryActivity.shimmerLayout.stopShimmer();
                if (AdManager2.rewardEnabledFlag.equals("yes")) {
                    ArrayList arrayList2 = RemoteAdManager.listeners;
                    if (arrayList2 != null && arrayList2.size() > 0) {
                        allCategoryActivity.showMoreAppBanner();
                        return;
                    } else {
                        // Swapping the shimmer for adTextLayout keeps the ad slot from staying
                        // blank.
                        allCategoryActivity.shimmerLayout.setVisibility(View.GONE);
                        allCategoryActivity.adTextLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                allCategoryActivity.shimmerLayout.setVisibility(View.GONE);
                allCategoryActivity.adTextLayout.setVisibility(View.VISIBLE);
                return;
            case 2:
                super.onAdFailedToLoad(loadAdError);
                CatImageActivity catImageActivity = (CatImageActivity) this.host;
                catImageActivity.shimmerLayout.stopShimmer();
                if (AdManager2.rewardEnabledFlag.equals("yes")) {
                    ArrayList arrayList3 = RemoteAdManager.listeners;
                    if (arrayList3 != null && arrayList3.size() > 0) {
                        catImageActivity.showMoreAppBanner();
                        return;
                    } else {
                        catImageActivity.shimmerLayout.setVisibility(View.GONE);
                        catImageActivity.adTextLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                catImageActivity.shimmerLayout.setVisibility(View.GONE);
                catImageActivity.adTextLayout.setVisibility(View.VISIBLE);
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                // Clearing the flags and secondNativeAd before choosing a fallback lets a later
                // request start from a reset state.
                AdManager2.searchShownFlag = false;
                Objects.toString(loadAdError);
                AdManager2.favoriteShownFlag = false;
                AdManager2.secondNativeAd = null;
                // Clone ads draw into these static frames, so both must already exist; otherwise
                // the placeholder path at the end runs.
                if (Language_Act.bigNativeFrame != null && Language_Act.smallNativeFrame != null) {
                    if (AdManager2.rateEnabledFlag.equals("yes")) {
                        // With the rate flag on but no promo entries this returns early and leaves
                        // the shimmer views as they are.
                        if (RemoteAdManager.listeners.isEmpty()) {
                            return;
                        }
                        Activity activity = this.host;
                        // When host is finishing, a still-running Language_Act.instance shows the
                        // clone ad instead; if instance is null or finishing too, control falls
                        // through and host is used anyway.
                        if (activity.isFinishing()) {
                            Activity activity2 = Language_Act.instance;
                            if (activity2 != null && !activity2.isFinishing()) {
                                if (AdManager2.searchEnabledFlag.equals("yes")) {
                                    Language_Act.showCloneNativeAd(Language_Act.instance, Language_Act.bigNativeFrame);
                                    return;
                                } else {
                                    Language_Act.showSmallCloneNativeAd(Language_Act.instance, Language_Act.smallNativeFrame);
                                    return;
                                }
                            }
                        }
                        // searchEnabledFlag picks the layout: "yes" draws the big clone ad into
                        // bigNativeFrame, anything else the small one into smallNativeFrame.
                        if (AdManager2.searchEnabledFlag.equals("yes")) {
                            Language_Act.showCloneNativeAd(activity, Language_Act.bigNativeFrame);
                            return;
                        } else {
                            Language_Act.showSmallCloneNativeAd(activity, Language_Act.smallNativeFrame);
                            return;
                        }
                    }
                    // The same flag selects which shimmer to hide and which text placeholder to
                    // show, matching the ad size the screen expected.
                    AdManager2.searchShownFlag = false;
                    if (AdManager2.searchEnabledFlag.equals("yes")) {
                        Language_Act.shimmerBignativeLayout.setVisibility(View.GONE);
                        Language_Act.txtSpaceFrame.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Language_Act.shimmerSmallNativeLayout.setVisibility(View.GONE);
                        Language_Act.ll_adstext.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                AdManager2.searchShownFlag = false;
                if (AdManager2.searchEnabledFlag.equals("yes")) {
                    Language_Act.shimmerBignativeLayout.setVisibility(View.GONE);
                    Language_Act.txtSpaceFrame.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Language_Act.shimmerSmallNativeLayout.setVisibility(View.GONE);
                    Language_Act.ll_adstext.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        switch (this.mode) {
            case 0:
                super.onAdLoaded();
                Act_AlbumPicker act_AlbumPicker = (Act_AlbumPicker) this.host;
                // Mode 0 hides adSpaceView, unlike the other screens, which hide both the shimmer
                // and the text layout.
                act_AlbumPicker.adSpaceView.setVisibility(View.GONE);
                act_AlbumPicker.adSpaceView.setVisibility(View.GONE);
                return;
            case 1:
                super.onAdLoaded();
                AllCategoryActivity allCategoryActivity = (AllCategoryActivity) this.host;
                allCategoryActivity.shimmerLayout.setVisibility(View.GONE);
                allCategoryActivity.adTextLayout.setVisibility(View.GONE);
                return;
            case 2:
                super.onAdLoaded();
                CatImageActivity catImageActivity = (CatImageActivity) this.host;
                catImageActivity.shimmerLayout.setVisibility(View.GONE);
                catImageActivity.adTextLayout.setVisibility(View.GONE);
                return;
            default:
                // The language screen has no view updates on load.
                super.onAdLoaded();
                return;
        }
    }
}
