package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

import java.util.ArrayList;

/**
 * The shared native-ad slot of the album, explore and main screens. AdCache.loadAds fills it
 * once (an AdMob native ad, the more-apps list, or "no ads"); each screen registers an
 * AdLoadHandler, which is told the state at once and later changes. handlers and listeners are
 * one list.
 */
public class AdManager {
    public static AdManager instance;
    public static final ArrayList handlers = new ArrayList();
    public static final ArrayList listeners = handlers;
    public static NativeAd nativeAd;
    public static boolean loadFailed;
    public static boolean loaded;
    public static boolean loading;
    /**
     * 1 when the slot shows the more-apps list, 0 while an AdMob native ad is requested, -1 before
     * any load.
     */
    public static int resultCode = -1;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void loadAd(AdLoadHandler handler) {
        handlers.add(handler);
        if (loaded) {
            handler.hideAdView();
        } else if (resultCode == 1) {
            handler.handleAdLoadResult(resultCode);
        } else if (nativeAd != null) {
            handler.showNativeAd(nativeAd);
        } else if (loadFailed) {
            handler.refreshNativeAd();
        }
    }

    public static void load(AdLoadHandler handler) {
        loadAd(handler);
    }

    /**
     * Shows the next more-apps entry as a small card in the frame, in place of the shimmer.
     */
    public static void attachNativeAd(Activity activity, FrameLayout frameLayout, ShimmerFrameLayout shimmerLayout) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        View card = activity.getLayoutInflater().inflate(R.layout.google_small_native_clone, null);
        frameLayout.removeAllViews();
        frameLayout.addView(card);
        ArrayList apps = AdCache.listeners;
        if (apps == null || apps.isEmpty()) {
            return;
        }
        AdConfig.currentAdIndex++;
        if (AdConfig.currentAdIndex < 0 || AdConfig.currentAdIndex >= apps.size()) {
            AdConfig.currentAdIndex = 0;
        }
        int position = AdConfig.currentAdIndex;
        Moreapp_data app = (Moreapp_data) apps.get(position);
        ImageView icon = card.findViewById(R.id.appinstall_app_icon);
        Glide.with(activity).load(app.getAppIcon()).into(icon);
        ((TextView) card.findViewById(R.id.appinstall_headline1)).setText(app.getAppName());
        ((TextView) card.findViewById(R.id.appinstall_body)).setText(app.getAppDescription());
        card.findViewById(R.id.appinstall_call_to_action).setOnClickListener(new MoreAppClickListener4(activity, position, 6));
        card.findViewById(R.id.adview).setOnClickListener(new MoreAppClickListener4(activity, position, 7));
    }

    /**
     * Puts the ad's assets into the view's asset views and hands the ad to the view.
     */
    public static void populateNativeAd(NativeAd ad, NativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            adView.getBodyView().setVisibility(View.VISIBLE);
        }
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(ad);
    }

    /**
     * Shows a loaded native ad in a screen's ad slot: unless the screen is finishing or gone, the
     * small native banner replaces the container's content, and the shimmer and the "ad"
     * placeholder go away.
     */
    public static void showSmallNativeBanner(Activity activity, NativeAd nativeAd, FrameLayout container,
                                             ShimmerFrameLayout shimmerLayout, View adTextLayout) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_small_native_banner, null);
        populateNativeAd(nativeAd, adView);
        container.removeAllViews();
        container.addView(adView);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adTextLayout.setVisibility(View.GONE);
    }

    public static void openAppLink(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
