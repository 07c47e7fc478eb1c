/*
 * Routes banner ad callbacks back to one of five screens, picked by adType: 0 DupImageAct, 1
 * DupVideoAct, 2 EditPhoto_Act, 3 MapImageListActivity, any other value PlaceMapGridActivity. A
 * failed load stops the screen's shimmer and then either shows its more-apps banner or reveals its
 * text fallback. A successful load hides both and puts the screen's adView into adContainer. A
 * click requests a fresh banner for the same container with that screen's unit id from AdConfig.
 * Every branch casts the stored screens, so adType must match their real class or a
 * ClassCastException follows.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.MapImageListActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.PlaceMapGridActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;

import java.util.ArrayList;
import java.util.Objects;

public final class AdLoadListener extends AdListener {

    /**
     * Chooses the screen class for every callback; only 0 to 3 are matched explicitly, so any
     * other value, negatives included, is treated as PlaceMapGridActivity.
     */
    public final int adType;
    /**
     * Only onAdClicked reads this, as the first argument of the reload call; the load and failure
     * callbacks work on adHandler alone.
     */
    public final BaseActivity3 activityRef;
    /**
     * Emptied and refilled with the loaded adView on success, and handed back to the reload call
     * on click, so one container holds one banner at a time.
     */
    public final LinearLayout adContainer;
    /**
     * Source of the shimmer, fallback view and adView fields changed on load and failure, and the
     * object whose reload method runs on click.
     */
    public final BaseActivity3 adHandler;

    /**
     * Argument order differs from field order: handler first, then container, then the reference
     * passed on reload, then the type.
     */
    public AdLoadListener(BaseActivity3 adHandler, LinearLayout layout, BaseActivity3 activityRef,int adType) {
        this.adType = adType;
        this.adHandler=adHandler;
        this.adContainer = layout;
        this.activityRef =activityRef;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // On failure the placeholder shimmer is stopped first. The more-apps ad is tried only when
        // remote config says "yes" and the more-apps list is non-null and non-empty. Otherwise the
        // fallback view is made visible.
        switch (this.adType) {
            case 0: {
                Objects.toString(error);
                DupImageAct context = (DupImageAct) this.adHandler;
                context.shimmerLayout.stopShimmer();

                if (AdConfig.showMoreApps.equals("yes")) {
                    // The same static list is indexed by MoreAppClickListener, so it has to be
                    // non-empty here before a more-apps banner is shown.
                    ArrayList list = RemoteAdManager.listeners;
                    if (list != null && list.size() > 0) {
                        // On this path the shimmer is only stopped, not set to GONE, and the text
                        // fallback stays as it was.
                        context.showMoreAppBanner();
                    } else {
                        context.shimmerLayout.setVisibility(View.GONE);
                        context.adTextLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    context.shimmerLayout.setVisibility(View.GONE);
                    context.adTextLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Same flow as case 0, but DupVideoAct's more-apps method is showAppBanner.
            case 1: {
                Objects.toString(error);
                DupVideoAct context = (DupVideoAct) this.adHandler;
                context.shimmerLayout.stopShimmer();

                if (AdConfig.showMoreApps.equals("yes")) {
                    ArrayList list = RemoteAdManager.listeners;
                    if (list != null && list.size() > 0) {
                        context.showAppBanner();
                    } else {
                        context.shimmerLayout.setVisibility(View.GONE);
                        context.adTextLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    context.shimmerLayout.setVisibility(View.GONE);
                    context.adTextLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            // EditPhoto_Act names its fallback adFallbackView and its more-apps method
            // showMoreAppsAd; the flow is otherwise unchanged.
            case 2: {
                Objects.toString(error);
                EditPhoto_Act activity = (EditPhoto_Act) this.adHandler;
                activity.shimmerLayout.stopShimmer();

                if (AdConfig.showMoreApps.equals("yes")) {
                    ArrayList list = RemoteAdManager.listeners;
                    if (list != null && list.size() > 0) {
                        activity.showMoreAppsAd();
                    } else {
                        activity.shimmerLayout.setVisibility(View.GONE);
                        activity.adFallbackView.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.shimmerLayout.setVisibility(View.GONE);
                    activity.adFallbackView.setVisibility(View.VISIBLE);
                }
                return;
            }
            // MapImageListActivity's fallback view is the ad_txt field.
            case 3: {
                Objects.toString(error);
                MapImageListActivity context = (MapImageListActivity) this.adHandler;
                context.shimmerLayout.stopShimmer();

                if (AdConfig.showMoreApps.equals("yes")) {
                    ArrayList list = RemoteAdManager.listeners;
                    if (list != null && list.size() > 0) {
                        context.showMoreAppBanner();
                    } else {
                        context.shimmerLayout.setVisibility(View.GONE);
                        context.ad_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    context.shimmerLayout.setVisibility(View.GONE);
                    context.ad_txt.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Reached for any adType outside 0 to 3, so an unexpected value lands here and casts
            // to PlaceMapGridActivity.
            default: {
                Objects.toString(error);
                PlaceMapGridActivity activity = (PlaceMapGridActivity) this.adHandler;
                activity.shimmerLayout.stopShimmer();

                if (AdConfig.showMoreApps.equals("yes")) {
                    ArrayList list = RemoteAdManager.listeners;
                    if (list != null && list.size() > 0) {
                        activity.showMoreAppBanner();
                    } else {
                        activity.shimmerLayout.setVisibility(View.GONE);
                        activity.adTextLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.shimmerLayout.setVisibility(View.GONE);
                    activity.adTextLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        // On success both the shimmer and the fallback are hidden, and the container is given
        // the loaded adView.
        switch (this.adType) {
            case 0: {
                DupImageAct activity = (DupImageAct) this.adHandler;
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.adTextLayout.setVisibility(View.GONE);
                LinearLayout container = this.adContainer;
                // Clearing first removes the shimmer or an earlier banner, and it also detaches
                // adView if it is already a child here, because addView throws
                // IllegalStateException for a view that still has a parent.
                container.removeAllViews();
                container.addView(activity.adView);
                return;
            }
            // Same sequence as case 0 against DupVideoAct's fields.
            case 1: {
                DupVideoAct activity = (DupVideoAct) this.adHandler;
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.adTextLayout.setVisibility(View.GONE);
                LinearLayout response = this.adContainer;
                response.removeAllViews();
                response.addView(activity.adView);
                return;
            }
            // EditPhoto_Act hides adFallbackView in place of an adTextLayout.
            case 2: {
                EditPhoto_Act activity = (EditPhoto_Act) this.adHandler;
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.adFallbackView.setVisibility(View.GONE);
                LinearLayout response = this.adContainer;
                response.removeAllViews();
                response.addView(activity.adView);
                return;
            }
            // MapImageListActivity hides ad_txt in place of an adTextLayout.
            case 3: {
                MapImageListActivity context = (MapImageListActivity) this.adHandler;
                context.shimmerLayout.setVisibility(View.GONE);
                context.ad_txt.setVisibility(View.GONE);
                LinearLayout container = this.adContainer;
                container.removeAllViews();
                container.addView(context.adView);
                return;
            }
            // Used for every adType outside 0 to 3.
            default: {
                PlaceMapGridActivity activity = (PlaceMapGridActivity) this.adHandler;
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.adTextLayout.setVisibility(View.GONE);
                LinearLayout container = this.adContainer;
                container.removeAllViews();
                container.addView(activity.adView);
                return;
            }
        }
    }

    @Override
    public final void onAdClicked() {
        switch (this.adType) {
            case 0: {
                // The base callback runs first, then a new banner is requested into the same
                // container, so each click starts another load whose result comes back through
                // this listener's type.
                super.onAdClicked();
                // The unit id is read from AdConfig when the click happens, so a change to that
                // static field after construction is used by the next reload.
                String adUnitId = AdConfig.dupImageBannerId;
                DupImageAct activity = (DupImageAct) this.activityRef;
                ((DupImageAct) this.adHandler).loadBannerAd(activity, adUnitId, this.adContainer);
                return;
            }
            // DupVideoAct's reload method is loadAdBanner; the arguments follow case 0.
            case 1: {
                super.onAdClicked();
                String unitId = AdConfig.dupVideoBannerId;
                DupVideoAct activity = (DupVideoAct) this.activityRef;
                ((DupVideoAct) this.adHandler).loadAdBanner(activity, unitId, this.adContainer);
                return;
            }
            case 2: {
                super.onAdClicked();
                String adId = AdConfig.editPhotoBannerId;
                EditPhoto_Act activity = (EditPhoto_Act) this.activityRef;
                ((EditPhoto_Act) this.adHandler).loadBannerAd(activity, adId, this.adContainer);
                return;
            }
            // The unit id comes from mapImageListBannerId.
            case 3: {
                super.onAdClicked();
                String adUrl = AdConfig.mapImageListBannerId;
                MapImageListActivity holder = (MapImageListActivity) this.activityRef;
                ((MapImageListActivity) this.adHandler).loadBannerAd(holder, adUrl, this.adContainer);
                return;
            }
            // Uses placeMapGridBannerId for every adType outside 0 to 3.
            default: {
                super.onAdClicked();
                String adUnitId = AdConfig.placeMapGridBannerId;
                PlaceMapGridActivity activity = (PlaceMapGridActivity) this.activityRef;
                ((PlaceMapGridActivity) this.adHandler).loadBannerAd(activity, adUnitId, this.adContainer);
                return;
            }
        }
    }
}
