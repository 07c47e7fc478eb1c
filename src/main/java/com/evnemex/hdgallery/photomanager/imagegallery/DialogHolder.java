/*
 * Builds and shows the exit prompt for DetailAlbum_Act in one of two forms, chosen by
 * AdConfig.homeEnabledFlag. One is a bottom sheet carrying either an app-promotion entry from
 * AdCache.listeners or a Google native ad; the other is a plain alert dialog with five rating
 * stars. showExitDialog must run first: it inflates the layout, measures screenHeight and stores
 * the views that showMoreAppAd and showNativeAd later fill. handleExitClick then shows the dialog
 * already built, which is held in static fields. For the alert form it also counts exits in
 * SharedPreferences to choose between showing the prompt and finishing the task.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

/**
 * Instance fields carry views and sizes from showExitDialog to the ad-filling methods and
 * handleExitClick, and stay null or zero until the matching branch of showExitDialog has run.
 */
public final class DialogHolder {
    /**
     * Static, so the sheet built through one instance is shown by handleExitClick on any instance;
     * it is built only when homeEnabledFlag is "yes".
     */
    public static com.google.android.material.bottomsheet.BottomSheetDialog bigAdDialog;
    /**
     * Static alert form of the exit prompt, built when homeEnabledFlag is anything other than
     * "yes".
     */
    public static AlertDialog2 exitDialog;
    public View exitDialogView;
    public FrameLayout adFrame;
    /**
     * Made visible when no ad can be shown, and hidden again once a native ad fills adFrame.
     */
    public FrameLayout txtSpaceFrame;
    public Space adSpace;
    public View shimmerMediaHolder;
    public ShimmerFrameLayout shimmerAdLayout;
    /**
     * Display height in pixels, measured in the bottom-sheet branch of showExitDialog; while it is
     * still zero, every height derived from it falls to its floor.
     */
    public int screenHeight;
    /**
     * Set only in the alert branch of showExitDialog, which is why handleExitClick checks
     * rateStar1 for null before touching them.
     */
    public ImageView rateStar1, rateStar2, rateStar3, rateStar4, rateStar5;


    /**
     * Opens move_url with an ACTION_VIEW intent; if no activity takes it directly, the same URL is
     * offered again through a system chooser.
     */
    public static void openUrl(DetailAlbum_Act context, String move_url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(move_url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e3) {
            e3.printStackTrace();
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(move_url));
            context.startActivity(Intent.createChooser(intent2, null));
        }

    }


    /**
     * Fills adFrame with the next entry of AdCache.listeners, advancing AdConfig.currentAdIndex so
     * that consecutive calls show different apps.
     */
    public final void showMoreAppAd(final DetailAlbum_Act context) {
        shimmerAdLayout.setVisibility(View.GONE);

        // The template is added to adFrame before the list is checked, so an empty or null list
        // leaves the unfilled template in place.
        View ad = context.getLayoutInflater().inflate(R.layout.google_native_clone, null);

        ImageView iconView = ad.findViewById(R.id.appinstall_app_icon);
        TextView headlineView = ad.findViewById(R.id.appinstall_headline1);
        TextView bodyView = ad.findViewById(R.id.appinstall_body);
        RelativeLayout viewView = ad.findViewById(R.id.view_ad);
        TextView callToActionView = ad.findViewById(R.id.appinstall_call_to_action);

        adFrame.removeAllViews();
        adFrame.addView(ad);

        if (AdCache.listeners == null || AdCache.listeners.isEmpty()) {
            return;
        }
        // The index advances before use and wraps at the list size: with three entries, 2 becomes
        // 3 and is reset to 0.
        AdConfig.currentAdIndex++;

        if (AdCache.listeners.size() == AdConfig.currentAdIndex) {
            AdConfig.currentAdIndex = 0;
        }

        // This second guard catches an index that is invalid for other reasons, such as a negative
        // value or one left beyond the end after the list shrank.
        if (AdConfig.currentAdIndex < 0 || AdConfig.currentAdIndex >= AdCache.listeners.size()) {
            AdConfig.currentAdIndex = 0;
        }

        int index = AdConfig.currentAdIndex;


        // The icon loads through the application-wide Glide instance, while the banner below uses
        // the activity, so only the banner request follows the activity's lifecycle.
        Glide.with(GalleryApp.instance).load(((Moreapp_data) AdCache.listeners.get(index)).getAppIcon()).into(iconView);
        headlineView.setText(((Moreapp_data) AdCache.listeners.get(index)).getAppName());
        bodyView.setText(((Moreapp_data) AdCache.listeners.get(index)).getAppDescription());
        callToActionView.setText("Install");

        ImageView imgBanner = ad.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams imgLp = imgBanner.getLayoutParams();
        // Banner height is one fifth of the screen with a 300 px floor: a 2400 px screen gives
        // 480, and a 1200 px screen gives 240, which is raised to 300.
        int height = screenHeight / 5;
        if (height > 300) {
            imgLp.height = height;
        } else {
            imgLp.height = 300;
        }
        imgLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imgBanner.setLayoutParams(imgLp);

        try {
            RequestOptions options = new RequestOptions();
            // Caches both the source image and the transformed result on disk.
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with((Activity) context)
                    .load(((Moreapp_data) AdCache.listeners.get(index)).getAppBanner())
                    .apply(options)
                    .into(imgBanner);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each of the three views gets a MoreAppClickListener3 bound to this holder, the activity
        // and the index captured above, differing only in the final argument.
        callToActionView.setOnClickListener(new MoreAppClickListener3(this, context, index, 2));

        viewView.setOnClickListener(new MoreAppClickListener3(this, context, index, 0));

        imgBanner.setOnClickListener(new MoreAppClickListener3(this, context, index, 1));


    }

    /**
     * Builds the exit prompt but does not show it; handleExitClick shows it later.
     */
    public final void showExitDialog(final DetailAlbum_Act context) {

        if (AdConfig.homeEnabledFlag.equals("yes")) {
            bigAdDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context, R.style.BottomSheetDialogTheme);

            exitDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_exit_big_ad, null);

            // screenHeight is measured here, before any fill method runs, because both ad layouts
            // size their media from it.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;

            bigAdDialog.setContentView(exitDialogView);
            // The window spans the screen width and wraps its content height, and the transparent
            // background leaves only the inflated layout visible.
            bigAdDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bigAdDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bigAdDialog.setCancelable(true);

            RelativeLayout addLayout = exitDialogView.findViewById(R.id.add_lay);
            adFrame = exitDialogView.findViewById(R.id.frame);
            txtSpaceFrame = exitDialogView.findViewById(R.id.txt_space_frm);
            adSpace = exitDialogView.findViewById(R.id.space);
            shimmerAdLayout = exitDialogView.findViewById(R.id.shimmerLayoutAdBig);
            shimmerMediaHolder = exitDialogView.findViewById(R.id.shimmerAdMediaHolderBig);

            TextView tapToExitBtn = exitDialogView.findViewById(R.id.tap_to_exit);
            tapToExitBtn.setOnClickListener(new ClickHandler2(context, 5));


            // The spacer and the shimmer placeholder below get the same one-fifth height with a
            // 300 px floor that showMoreAppAd gives its banner.
            ViewGroup.LayoutParams lpLayout = adSpace.getLayoutParams();
            lpLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = screenHeight / 5;
            if (height > 300) {
                lpLayout.height = height;
            } else {
                lpLayout.height = 300;
            }
            adSpace.setLayoutParams(lpLayout);

            ViewGroup.LayoutParams imgLp = shimmerMediaHolder.getLayoutParams();
            imgLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height2 = screenHeight / 5;
            if (height2 > 300) {
                imgLp.height = height2;
            } else {
                imgLp.height = 300;
            }
            shimmerMediaHolder.setLayoutParams(imgLp);

            // With deleteEnabledFlag "yes", only the app-promotion list is used and the network is
            // not checked; otherwise a native ad is shown or requested.
            if (AdConfig.deleteEnabledFlag.equals("yes")) {
                if (AdCache.listeners != null && AdCache.listeners.size() > 0) {
                    DialogHolder.this.showMoreAppAd(context);
                } else {
                    txtSpaceFrame.setVisibility(View.VISIBLE);
                }

            } else {
                if (AdConfig.isNetworkAvailable(context)) {
                    // A native ad already held in AdConfig.nativeAd is shown at once; otherwise
                    // the SDK is initialized and AdInitListener receives the callback.
                    if (AdConfig.exitShownFlag && AdConfig.nativeAd != null) {
                        DialogHolder.this.showNativeAd(context);
                    } else {
                        MobileAds.initialize(context, new AdInitListener(this, context));
                    }


                } else {
                    // When offline, the text space is shown in place of an ad.
                    txtSpaceFrame.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // The alert form is built with AlertDialogBuilder; it is cancelable and is dismissed
            // by a touch outside it.
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.params.cancelable = true;
            exitDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
            builder.setView(exitDialogView);
            exitDialog = builder.create();
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            exitDialog.setCanceledOnTouchOutside(true);

            TextView btnRateApp = exitDialogView.findViewById(R.id.b_rateapp);
            ImageView imgCancle = exitDialogView.findViewById(R.id.imgcancle);
            TextView btnExit = exitDialogView.findViewById(R.id.b_exit);
            rateStar1 = exitDialogView.findViewById(R.id.img_rate_1);
            rateStar2 = exitDialogView.findViewById(R.id.img_rate_2);
            rateStar3 = exitDialogView.findViewById(R.id.img_rate_3);
            rateStar4 = exitDialogView.findViewById(R.id.img_rate_4);
            rateStar5 = exitDialogView.findViewById(R.id.img_rate_5);
            // Each star gets a RateStarClickListener with its zero-based position, from 0 for the
            // first star to 4 for the fifth.
            rateStar1.setOnClickListener(new RateStarClickListener(this, 0));
            rateStar2.setOnClickListener(new RateStarClickListener(this, 1));
            rateStar3.setOnClickListener(new RateStarClickListener(this, 2));
            rateStar4.setOnClickListener(new RateStarClickListener(this, 3));
            rateStar5.setOnClickListener(new RateStarClickListener(this, 4));
            btnRateApp.setOnClickListener(new MultiActionClickListener(this, context));
            imgCancle.setOnClickListener(new DialogDismissListener2(0));
            btnExit.setOnClickListener(new DetailAlbumClickListener(context, 6));
        }
    }

    /**
     * Copies the assets of AdConfig.nativeAd into a NativeAdView and swaps it into adFrame; that
     * ad must be non-null, which showExitDialog checks before calling.
     */
    public final void showNativeAd(DetailAlbum_Act context) {
        View ad = context.getLayoutInflater().inflate(R.layout.google_native, null);
        NativeAd nativeAd = AdConfig.nativeAd;


        NativeAdView adView = ad.findViewById(R.id.native_ads);
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams lp = mediaView.getLayoutParams();
        // Media height is one sixth of the screen with a 250 px floor: 2400 px gives 400, and 1200
        // px gives 200, which is raised to 250.
        int heightban = screenHeight / 6;
        if (heightban > 250) {
            lp.height = heightban;
        } else {
            lp.height = 250;
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(lp);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        // A missing icon collapses its view with GONE, while a missing body or call to action
        // below uses INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Asset views are registered before setNativeAd, which is the order the Google Mobile Ads
        // SDK expects for tracking clicks and impressions.
        adView.setNativeAd(nativeAd);

        // Replacing adFrame's children drops any earlier template, and hiding the shimmer and the
        // text space leaves the ad as the only content.
        adFrame.removeAllViews();
        adFrame.addView(ad);
        shimmerAdLayout.setVisibility(View.GONE);
        txtSpaceFrame.setVisibility(View.GONE);
    }

    /**
     * Requests a native ad for adMobId unless AdConfig.exitShownFlag is already set; the loaded ad
     * goes to NativeAdLoadListener and ad events go to NativeAdListener, both bound to this holder
     * and the activity.
     */
    public final void loadNativeAd(DetailAlbum_Act context, String adMobId) {

        if (AdConfig.exitShownFlag) {
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, adMobId);

        Bundle extras = new Bundle();
        // The max_ad_content_rating extra limits the rating of served ads to
        // AdConfig.adRatingContent.
        extras.putString("max_ad_content_rating", AdConfig.adRatingContent);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        AdLoader adLoader = builder.forNativeAd(new NativeAdLoadListener(this, context))
                .withAdListener(new NativeAdListener(this, context))
                .build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Shows the prompt built by showExitDialog, and does nothing in either branch while that
     * branch's dialog is null or already showing.
     */
    public final void handleExitClick(final DetailAlbum_Act context) {
        if (AdConfig.homeEnabledFlag.equals("yes")) {
            if (bigAdDialog != null && !bigAdDialog.isShowing()) {
                try {
                    // BadTokenException, thrown when the activity's window is no longer valid, is
                    // swallowed so that the exit path does not crash.
                    bigAdDialog.show();
                } catch (WindowManager.BadTokenException e) {
                }
            }
        } else if (exitDialog != null && !exitDialog.isShowing()) {
            // The stars are reset and then the first four are selected, so the prompt opens at
            // four stars each time.
            if (rateStar1 != null) {
                resetStars();
                rateStar1.setImageResource(R.drawable.ic_star_select);
                rateStar2.setImageResource(R.drawable.ic_star_select);
                rateStar3.setImageResource(R.drawable.ic_star_select);
                rateStar4.setImageResource(R.drawable.ic_star_select);
            }
            try {
                // Exit_Count defaults to 1 and is stored incremented after each decision: counts 1
                // and 2 finish the task, 3 shows the prompt, 4 and 5 finish, and 6 shows it again.
                int count2 = ((SharedPreferences) AlbumRepository.tertiaryInstance.target).getInt("Exit_Count", 1);
                // the rating dialog shows on every third exit after the first
                if (count2 != 1 && ((SharedPreferences) AlbumRepository.tertiaryInstance.target).getInt("Exit_Count", 1) % 3 == 0) {
                    // Showing the prompt does not finish the activity.
                    exitDialog.show();
                } else {
                    context.finishAffinity();
                }
                // The count is saved after show or finishAffinity, so a BadTokenException from
                // show skips the increment and the same count is read next time.
                AlbumRepository.tertiaryInstance.savePreferenceInt(count2 + 1, "Exit_Count");
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    /**
     * Sets all five stars to unselected; the rateStar fields must already have been set by the
     * alert branch of showExitDialog.
     */
    public final void resetStars() {
        rateStar1.setImageResource(R.drawable.ic_star_unselect);
        rateStar2.setImageResource(R.drawable.ic_star_unselect);
        rateStar3.setImageResource(R.drawable.ic_star_unselect);
        rateStar4.setImageResource(R.drawable.ic_star_unselect);
        rateStar5.setImageResource(R.drawable.ic_star_unselect);
    }


}
