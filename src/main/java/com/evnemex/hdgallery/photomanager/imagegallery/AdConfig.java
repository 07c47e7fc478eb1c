/*
 * Holds app-wide ad settings in static fields and builds the banner slot for an Act_BaseImagePager
 * screen. A screen calls showBanner. If an AdView already exists it is moved into the given
 * container; otherwise loadBanner creates and requests one and hands the outcome to a
 * BannerAdListener. That listener calls showBanner again on success, or shows the more-apps card
 * from showMoreAppBanner or a fallback view on failure. The static bannerLoadingFlag and
 * bannerLoadedFlag, shared with the listener, stop a second request while one is pending or after
 * one has loaded.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseImagePager;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public class AdConfig {

    public static String privacyFlag = "no";
    public static String nativeEnabledFlag = "yes";
    public static boolean secondNativeShownFlag = false;
    public static NativeAd secondNativeAd = null;
    public static String splashEnabledFlag = "yes";
    public static String homeEnabledFlag = "yes";
    public static String galleryEnabledFlag = "yes";
    public static String viewerEnabledFlag = "yes";
    public static String slideshowEnabledFlag = "yes";
    public static String editorEnabledFlag = "yes";
    public static String cameraEnabledFlag = "yes";
    public static String settingsEnabledFlag = "yes";
    public static String shareEnabledFlag = "yes";
    public static String deleteEnabledFlag = "no";
    public static String renameEnabledFlag = "no";
    public static String albumEnabledFlag = "yes";
    public static String searchEnabledFlag = "yes";
    public static boolean searchShownFlag = false;
    public static String favoriteEnabledFlag = "yes";
    public static boolean favoriteShownFlag = false;
    public static String trashEnabledFlag = "yes";
    public static String lockEnabledFlag = "yes";
    /**
     * Set by BannerAdListener.onAdLoaded and cleared on failure; while it is true, loadBanner does
     * nothing and showBanner reuses bannerView.
     */
    public static boolean bannerLoadedFlag = false;
    public static String interstitialFlag = "no";
    public static boolean interstitialShownFlag = false;
    public static String rewardEnabledFlag = "yes";
    public static boolean nativeLoadingFlag = false;
    /**
     * True from the start of loadBanner until the request fails; the success path leaves it set,
     * so together with bannerLoadedFlag it also blocks new requests.
     */
    public static boolean bannerLoadingFlag = false;
    public static String appOpenEnabledFlag = "no";
    public static String exitEnabledFlag = "no";
    public static String rateEnabledFlag = "yes";
    public static boolean exitShownFlag = false;
    public static boolean bannerShownFlag = false;
    public static String adRatingContent = "PG";
    public static String rewardedAdUnitId = "YOUR_AD_UNIT_ID";


    public static String bannerAdUnitId = "YOUR_AD_UNIT_ID";

    public static String interstitialAdUnitId = "YOUR_AD_UNIT_ID";
    public static String nativeAdUnitId = "YOUR_AD_UNIT_ID";
    public static NativeAd nativeAd;
    public static String rewardAdUnitId = "YOUR_AD_UNIT_ID";
    public static String appOpenAdUnitId = "YOUR_AD_UNIT_ID";
    public static String exitAdUnitId = "YOUR_AD_UNIT_ID";
    public static String moreAppsBannerAdUnitId = "YOUR_AD_UNIT_ID";
    public static String moreAppsNativeAdUnitId = "YOUR_AD_UNIT_ID";
    // More-apps service API endpoint base URL; the system property moreapps.url points it
    // elsewhere.
    public static String moreAppsApiUrl = System.getProperty("moreapps.url", "http://203.0.113.10/moreapps/api/");
    public static String playStoreUrlPrefix = "https://play.google.com/store/apps/details?id=";
    public static String appKey = "gallery_inteligent";
    public static String splashAdUnitId = "YOUR_AD_UNIT_ID";

    public static String largeNativeAdUnitId = "YOUR_AD_UNIT_ID";

    public static String collageAdUnitId = "YOUR_AD_UNIT_ID";

    public static String collageAltAdUnitId = "YOUR_AD_UNIT_ID";

    public static String dupImageBannerId = "YOUR_AD_UNIT_ID";
    public static String dupVideoBannerId = "YOUR_AD_UNIT_ID";
    public static String editPhotoBannerId = "YOUR_AD_UNIT_ID";
    public static String mapImageListBannerId = "YOUR_AD_UNIT_ID";
    public static String placeMapGridBannerId = "YOUR_AD_UNIT_ID";
    /**
     * "yes" shows the more-apps card in the banner slots instead of an AdMob banner.
     */
    public static String showMoreApps = "no";
    /**
     * reviewPending asks the album screen to offer the in-app review on its next resume;
     * reviewShown stops it from asking twice in one run.
     */
    public static boolean reviewPending = false;
    public static boolean reviewShown = false;

    /**
     * Starts at -1 so that the first increment in showMoreAppBanner lands on entry 0.
     */
    public static int currentAdIndex = -1;
    /**
     * showBanner calls loadBanner through this static instance rather than through this, so it
     * must be assigned before the first showBanner call that finds no banner.
     */
    public static AdConfig instance;
    public SharedPreferences preferences;
    /**
     * Assigned at the start of loadBanner, before the ad has loaded, so from then on showBanner
     * attaches it whether or not loading has finished.
     */
    public AdView bannerView;


    /**
     * Returns true when there is an active network that is connected or still connecting; a
     * failure to query ConnectivityManager is printed and treated as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = null;
        try {
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens url with an ACTION_VIEW intent; when no activity resolves it, the same intent is sent
     * again wrapped in a system chooser.
     */
    public static void openUrlInBrowser(Act_BaseImagePager activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
        }
    }

    /**
     * Replaces whatever the container held with the more-apps card and hides the shimmer. The card
     * is attached even when AdCache.listeners is null or empty; in that case its icon and texts
     * stay as inflated and no click listeners are set.
     */
    public final void showMoreAppBanner(final Act_BaseImagePager activity, LinearLayout container, final ShimmerFrameLayout shimmerLayout) {
        shimmerLayout.setVisibility(View.GONE);
        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams") View nativeAdLayout = inflater.inflate(R.layout.banner_clone_image_open, null);
        ImageView app_icon = nativeAdLayout.findViewById(R.id.app_icon);
        TextView app_title = nativeAdLayout.findViewById(R.id.app_title);
        TextView app_des = nativeAdLayout.findViewById(R.id.app_des);
        TextView buttonAction = nativeAdLayout.findViewById(R.id.button_action);

        container.removeAllViews();
        container.addView(nativeAdLayout);


        if (AdCache.listeners != null && !AdCache.listeners.isEmpty()) {
            // Rotate through the more-apps entries on each call.
            currentAdIndex++;
            final int moreAppBannerSize = AdCache.listeners.size();
            // Wraps back to the first entry after the last: with 3 entries, index 2 becomes 3 and
            // is reset to 0.
            if (moreAppBannerSize == currentAdIndex) {
                currentAdIndex = 0;
            }
            // Covers a list that shrank between calls: with index 4 and now 2 entries, the
            // increment gives 5, which is out of range and reset to 0.
            if (currentAdIndex < 0 || currentAdIndex >= moreAppBannerSize) {
                currentAdIndex = 0;
            }
            // A final copy is captured so the click listeners keep the entry shown now, even after
            // later calls move currentAdIndex.
            final int finalCurrentAdIndex = currentAdIndex;
            Glide.with((Activity) activity).load(((Moreapp_data) AdCache.listeners.get(finalCurrentAdIndex)).getAppIcon()).into(app_icon);
            app_title.setText(((Moreapp_data) AdCache.listeners.get(finalCurrentAdIndex)).getAppName());
            app_des.setText(((Moreapp_data) AdCache.listeners.get(finalCurrentAdIndex)).getAppDescription());
            buttonAction.setText("Install");
            nativeAdLayout.setOnClickListener(new MoreAppBannerClickListener(AdConfig.this, activity, finalCurrentAdIndex, 0));
            buttonAction.setOnClickListener(new MoreAppBannerClickListener(AdConfig.this, activity, finalCurrentAdIndex, 1));
        }
    }

    /**
     * Attaches the stored banner to bannerContainer, or starts a load when none exists yet;
     * BannerAdListener calls back into this method after a successful load, and it then takes the
     * attach branch.
     */
    public final void showBanner(Act_BaseImagePager activity, LinearLayout bannerContainer, TextView statusText, ShimmerFrameLayout shimmerLayout, LinearLayout fallbackView) {
        if (bannerView != null) {
            // A View can have only one parent, so the AdView is detached from a previous container
            // before addView; the status text is cleared only in this case.
            if (bannerView.getParent() != null)

            {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                statusText.setText("");
            }
            shimmerLayout.setVisibility(View.GONE);
            fallbackView.setVisibility(View.GONE);
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);

            final Uri pendingUri = Main_Act.sPendingUri;
            CompatUtils.logEvent(GalleryApp.instance, "Glob_banner_loaded");
        } else {
            final Uri pendingUri = Main_Act.sPendingUri;
            CompatUtils.logEvent(GalleryApp.instance, "Glob_banner_load");
            AdConfig.instance.loadBanner(activity, AdConfig.bannerAdUnitId, bannerContainer, statusText, shimmerLayout, fallbackView);
        }
    }


    /**
     * Returns at once while a request is pending or a banner has loaded. Otherwise creates a new
     * AdView for adUnitId, sizes it as an anchored adaptive banner for the current orientation and
     * requests it, leaving the outcome to BannerAdListener.
     */
    public final void loadBanner(final Act_BaseImagePager activity, final String adUnitId, LinearLayout bannerContainer, final TextView statusText, final ShimmerFrameLayout shimmerLayout, final LinearLayout fallbackView) {

        if (bannerLoadedFlag || bannerLoadingFlag) {
            return;
        }
        bannerLoadingFlag = true;
        bannerView = new AdView(activity);
        bannerView.setAdUnitId(adUnitId);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.adRatingContent);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        AdView adView = bannerView;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // widthPixels holds the screen density, the pixels per dp used below to convert the width.
        float widthPixels = outMetrics.density;
        float adWidthPixels = bannerContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp, as the adaptive size expects: a 1080-pixel width at density 2.75
        // gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / widthPixels);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        adView.setAdSize(adSize);
        bannerView.loadAd(adRequest);
        // The listener gets this AdConfig and the same views, so it can call showBanner or
        // showMoreAppBanner on them when the request ends.
        bannerView.setAdListener(new BannerAdListener(AdConfig.this, shimmerLayout, activity, bannerContainer, fallbackView, statusText));
    }


}
