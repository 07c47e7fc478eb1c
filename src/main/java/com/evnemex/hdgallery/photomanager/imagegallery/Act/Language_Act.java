/*
 * Shows a language picker that lists twelve languages in a RecyclerView, marks the stored language
 * code as selected, and, when this is not the first launch, fills an ad area below the list.
 * onCreate hides the system bars, calls init2 to choose one of four ad paths from AdConfig flags
 * (house "clone" ads from AdCache or AdMob native ads, each in a big or small layout), then builds
 * the list and its adapter. The static show methods rely on static view fields and screenHeight
 * that init2 assigns, so they are only usable after init2 has run on a non-first launch. A back
 * press either just finishes on first launch or stores "en" and moves on to StartActivity.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnemex.hdgallery.photomanager.imagegallery.AdListenerHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.AdLoadedListener;
import com.evnemex.hdgallery.photomanager.imagegallery.AdCache;
import com.evnemex.hdgallery.photomanager.imagegallery.AdConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.AdjustViewBoundsListener;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickHandler2;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorCompat;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.LanguageAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.LanguageItem;
import com.evnemex.hdgallery.photomanager.imagegallery.MoreAppClickListener4;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.SystemBarsController;
import com.evnemex.hdgallery.photomanager.imagegallery.WindowInsetsHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.WindowInsetsUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

import java.util.ArrayList;

public class Language_Act extends BaseActivity3 {

    /**
     * Container for the big ad layout; init2 makes it visible only when searchEnabledFlag is
     * "yes".
     */
    public RelativeLayout bignativeLayout;

    /**
     * Loading placeholders that every show method hides once real ad content has been inflated
     * into its frame.
     */
    public static ShimmerFrameLayout shimmerSmallNativeLayout, shimmerBignativeLayout;
    public static LinearLayout ll_adstext;
    public static FrameLayout txtSpaceFrame, smallNativeFrame, bigNativeFrame;
    /**
     * Set in onCreate, so it holds the most recently created instance of this screen.
     */
    public static Language_Act instance;
    public RelativeLayout smallNativeLayout;
    /**
     * Display height in pixels, recorded by init2. Ad media heights are derived from it as a fifth
     * of the screen; while it is still 0 they fall back to the 300 px minimum.
     */
    public static int screenHeight;
    public Space space;
    public RecyclerView languageList;
    /**
     * Language code read from preferences; every list item whose code equals it is marked selected
     * and all others are cleared.
     */
    public static String language_selcted;

    /**
     * Read from the "languageSelectCheck" intent extra; onBackPressed uses it to decide whether
     * StartActivity is opened with CLEAR_TOP and rate_us=false.
     */
    public boolean isLanguageSelectCheck;
    public LanguageAdapter languageAdapter;

    public View shimmerAdMedia;

    /**
     * Starts one AdMob native ad request for the given unit id. It returns at once if
     * favoriteShownFlag or searchShownFlag is already set, so at most one request is issued while
     * those flags stay set. The loaded ad goes to AdLoadedListener, and load events go to
     * AdListenerHandler with mode 3.
     */
    public static void loadAdMobNativeAd(Activity activity, String unitId) {
        if (AdConfig.favoriteShownFlag || AdConfig.searchShownFlag) {
            return;
        }

        // The flag is set before the request is sent, so later calls stay no-ops even while this
        // load is pending or after it fails; nothing in this file clears it again.
        AdConfig.searchShownFlag = true;

        FirebaseAnalytics.getInstance(activity);

        AdLoader.Builder builder = new AdLoader.Builder(activity, unitId);


        // Prepare the Bundle for AdMob Native Ads
        Bundle extras = new Bundle();
        // The max_ad_content_rating extra caps the rating of returned ads at
        // AdConfig.adRatingContent and reaches the AdMob adapter through the network extras
        // bundle.
        extras.putString("max_ad_content_rating", AdConfig.adRatingContent);


        // Create an ad request
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();


        // Set the listener that handles when an ad is loaded
        builder.forNativeAd(new AdLoadedListener(activity));


        // Build the AdLoader with the AdListenerHandler to handle events for the loaded native ad
        AdLoader adLoader = builder.withAdListener(new AdListenerHandler(activity, 3)).build();

        // Load the ad
        adLoader.loadAd(adRequest);
    }

    /**
     * Opens the given URI with ACTION_VIEW. If no activity handles the intent, the exception is
     * logged and the same intent is sent again wrapped in a chooser.
     */
    public static void openUrl(Context context, String googlePlay) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlay)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlay)), null));
        }
    }

    /**
     * Fills frameLayout with the big house-ad layout for the next cached Moreapp_data entry,
     * cycling through AdCache.listeners on each call. The placeholders are hidden and the layout
     * is attached even when the cache is empty, in which case its fields are left unfilled.
     */
    public static void showCloneNativeAd(Activity activity, FrameLayout frameLayout) {


        shimmerBignativeLayout.setVisibility(View.GONE);
        ll_adstext.setVisibility(View.GONE);

        shimmerSmallNativeLayout.setVisibility(View.GONE);
        txtSpaceFrame.setVisibility(View.GONE);
        View browseInstall = activity.getLayoutInflater().inflate(R.layout.google_native_clone, null);

        RelativeLayout nativeAds = browseInstall.findViewById(R.id.native_ads);

        TextView headline = browseInstall.findViewById(R.id.appinstall_headline1);

        TextView body = browseInstall.findViewById(R.id.appinstall_body);

        // Theme mode 1 forces the light style and 2 forces the dark style; any other value follows
        // the system, which gives light only when night mode is MODE_NIGHT_NO.
        int theme = PermissionChecker.getThemeMode();
        if (theme == 1 || (theme != 2 && ((UiModeManager) activity.getSystemService(UI_MODE_SERVICE)).getNightMode() == UiModeManager.MODE_NIGHT_NO)) {
            nativeAds.setBackground(ColorCompat.getDrawable(activity, R.drawable.lin_ad_bg_light));
            headline.setTextColor(ColorCompat.getColor(activity, R.color.textSetLight));
            body.setTextColor(ColorCompat.getColor(activity, R.color.dark_text_gray));

        } else {
            nativeAds.setBackground(ColorCompat.getDrawable(activity, R.drawable.lin_ad_bg_dark));
            headline.setTextColor(ColorCompat.getColor(activity, R.color.white));
            body.setTextColor(ColorCompat.getColor(activity, R.color.light_text_gray));

        }

        ImageView app_icon = browseInstall.findViewById(R.id.appinstall_app_icon);

        RelativeLayout adView = browseInstall.findViewById(R.id.view_ad);

        TextView callToAction = browseInstall.findViewById(R.id.appinstall_call_to_action);

        // Clearing the frame first means repeated calls replace the previous ad instead of
        // stacking views.
        frameLayout.removeAllViews();
        frameLayout.addView(browseInstall);

        // Round-robin over the cache. With 3 entries and index 2, the increment gives 3, which
        // equals the size, so it wraps to 0. If the list has shrunk, for example index 5 with 3
        // entries, the increment gives 6; that is not equal to the size, so the range check below
        // resets it to 0.
        if (AdCache.listeners != null && !AdCache.listeners.isEmpty()) {

            AdConfig.currentAdIndex++;
            if (AdCache.listeners.size() == AdConfig.currentAdIndex) {
                AdConfig.currentAdIndex = 0;
            }
            //check for array index
            if (AdConfig.currentAdIndex < 0 || AdConfig.currentAdIndex >= AdCache.listeners.size()) {
                AdConfig.currentAdIndex = 0;
            }

            int adnum = AdConfig.currentAdIndex;


            // The icon is loaded through the application-wide Glide context, while the banner
            // below is loaded with the activity.
            Glide.with(GalleryApp.instance).load(((Moreapp_data) AdCache.listeners.get(adnum)).getAppIcon()).into(app_icon);


            headline.setText(((Moreapp_data) AdCache.listeners.get(adnum)).getAppName());
            body.setText(((Moreapp_data) AdCache.listeners.get(adnum)).getAppDescription());
            callToAction.setText("Install");


            ImageView ad_media = browseInstall.findViewById(R.id.ad_media);
            ViewGroup.LayoutParams layoutParams = ad_media.getLayoutParams();
            // The media height is a fifth of the screen, with 300 px as the floor. For example,
            // 2400 px gives 480, while 1280 px gives 256, so 300 is used.
            int v5 = screenHeight / 5;
            if (v5 > 300) {
                layoutParams.height = v5;
            } else {
                layoutParams.height = 300;
            }

            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            ad_media.setLayoutParams(layoutParams);


            Glide.with(activity).load(((Moreapp_data) AdCache.listeners.get(adnum)).getAppBanner()).into(ad_media);

            // All three clickable areas get the same entry index with distinct codes 3, 4 and 5;
            // the small layout uses 0, 1 and 2.
            callToAction.setOnClickListener(new MoreAppClickListener4(activity, adnum, 3));
            adView.setOnClickListener(new MoreAppClickListener4(activity, adnum, 4));
            ad_media.setOnClickListener(new MoreAppClickListener4(activity, adnum, 5));

        }

    }

    /**
     * Uses the same round-robin choice of a cached entry as showCloneNativeAd, but with the
     * compact layout, which has no media or banner image. It does not hide shimmerBignativeLayout.
     */
    public static void showSmallCloneNativeAd(Activity activity, FrameLayout frameLayout) {
        FirebaseAnalytics.getInstance(activity);

        ll_adstext.setVisibility(View.GONE);

        shimmerSmallNativeLayout.setVisibility(View.GONE);

        txtSpaceFrame.setVisibility(View.GONE);


        View browseInstall = activity.getLayoutInflater().inflate(R.layout.google_small_native_clone, null);

        ImageView app_icon = browseInstall.findViewById(R.id.appinstall_app_icon);
        TextView headline = browseInstall.findViewById(R.id.appinstall_headline1);
        TextView body = browseInstall.findViewById(R.id.appinstall_body);
        TextView callToAction = browseInstall.findViewById(R.id.appinstall_call_to_action);
        LinearLayout adView = browseInstall.findViewById(R.id.adview);

        frameLayout.removeAllViews();
        frameLayout.addView(browseInstall);

        if (AdCache.listeners != null && !AdCache.listeners.isEmpty()) {
            AdConfig.currentAdIndex++;

            if (AdCache.listeners.size() == AdConfig.currentAdIndex) {
                AdConfig.currentAdIndex = 0;
            }

            if (AdConfig.currentAdIndex < 0 || AdConfig.currentAdIndex >= AdCache.listeners.size()) {
                AdConfig.currentAdIndex = 0;
            }

            int adnum = AdConfig.currentAdIndex;

            Glide.with(GalleryApp.instance).load(((Moreapp_data) AdCache.listeners.get(adnum)).getAppIcon()).into(app_icon);

            headline.setText(((Moreapp_data) AdCache.listeners.get(adnum)).getAppName());

            body.setText(((Moreapp_data) AdCache.listeners.get(adnum)).getAppDescription());

            callToAction.setOnClickListener(new MoreAppClickListener4(activity, adnum, 0));
            adView.setOnClickListener(new MoreAppClickListener4(activity, adnum, 1));
            app_icon.setOnClickListener(new MoreAppClickListener4(activity, adnum, 2));
        }

    }

    /**
     * Binds AdConfig.secondNativeAd into an inflated NativeAdView and puts that view into
     * frameLayout. When searchEnabledFlag is "yes", the big layout is used with a MediaView sized
     * like the clone media; otherwise the small layout is used with no media. The caller must make
     * sure secondNativeAd is not null, which init2 checks before calling.
     */
    public static void showNativeAd(Activity activity, FrameLayout frameLayout) {

        shimmerBignativeLayout.setVisibility(View.GONE);
        ll_adstext.setVisibility(View.GONE);

        shimmerSmallNativeLayout.setVisibility(View.GONE);
        txtSpaceFrame.setVisibility(View.GONE);

        NativeAdView nativeAdView = null;
        if (AdConfig.searchEnabledFlag.equals("yes")) {
            nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native, null);
        } else {
            nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_small_native, null);

        }
        NativeAd nativeAd = AdConfig.secondNativeAd;


        // The asset views are registered with the NativeAdView before setNativeAd, so the SDK can
        // attach its handling to them.
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline1));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));

        if (AdConfig.searchEnabledFlag.equals("yes")) {

            MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            int v5 = screenHeight / 5;
            if (v5 > 300) {
                layoutParams.height = v5;
            } else {
                layoutParams.height = 300;
            }

            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            mediaView.setLayoutParams(layoutParams);
            mediaView.setOnHierarchyChangeListener(new AdjustViewBoundsListener());
            nativeAdView.setMediaView(mediaView);
        }
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));
        // A missing icon is removed with GONE, while a missing body or call to action below uses
        // INVISIBLE, which keeps its space in the layout.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);

        } else {


            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Called only after every asset view has been registered and filled.
        nativeAdView.setNativeAd(nativeAd);

        frameLayout.removeAllViews();
        frameLayout.addView(nativeAdView);


    }

    /**
     * On first launch it only hides the bottom bar and leaves the static ad views unassigned.
     * Otherwise it resolves the ad views, records screenHeight and sizes the placeholder. If
     * exitEnabledFlag is "yes", it picks a path: renameEnabledFlag "yes" uses house ads from
     * AdCache and anything else uses AdMob, while searchEnabledFlag "yes" chooses the big layout
     * over the small one.
     */
    private void init2() {
        View bottombar = findViewById(R.id.bottom);
        if (Main_Act.sIsFirstLaunch) {

            bottombar.setVisibility(View.GONE);
        } else {
            bottombar.setVisibility(View.VISIBLE);

            bignativeLayout = findViewById(R.id.bignative_rel);
            space = findViewById(R.id.space);
            txtSpaceFrame = findViewById(R.id.txt_space_frm);
            bigNativeFrame = findViewById(R.id.big_native_frame);
            shimmerBignativeLayout = findViewById(R.id.shimmerLayoutAdBig);

            shimmerAdMedia = findViewById(R.id.shimmerAdMediaHolderBig);

            smallNativeLayout = findViewById(R.id.small_native_layout);
            ll_adstext = findViewById(R.id.ll_adstext);
            smallNativeFrame = findViewById(R.id.framelayout_small_native);
            shimmerSmallNativeLayout = findViewById(R.id.shimmerLayoutAdSmall);

            DisplayMetrics displaymetrics = new DisplayMetrics();

            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            screenHeight = displaymetrics.heightPixels;


            // The placeholder media uses the same fifth-of-screen height, but its fallback is 320
            // px rather than 300. For example, 1280 px gives 256, so 320 is used.
            ViewGroup.LayoutParams layoutParams = shimmerAdMedia.getLayoutParams();
            int v5 = screenHeight / 5;
            if (v5 > 300) {
                layoutParams.height = v5;
            } else {
                layoutParams.height = 320;
            }

            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            shimmerAdMedia.setLayoutParams(layoutParams);
            if (AdConfig.exitEnabledFlag.equals("yes")) {

                // This follows the same theme rule as showCloneNativeAd, applied to the ad label
                // and spacer backgrounds.
                int theme = PermissionChecker.getThemeMode();
                if (theme == 1 || (theme != 2 && ((UiModeManager) getSystemService(UI_MODE_SERVICE)).getNightMode() == UiModeManager.MODE_NIGHT_NO)) {
                    txtSpaceFrame.setBackground(ColorCompat.getDrawable(this, R.drawable.lin_ad_bg_light));
                    ll_adstext.setBackground(ColorCompat.getDrawable(this, R.drawable.lin_ad_bg_light));

                } else {
                    txtSpaceFrame.setBackground(ColorCompat.getDrawable(this, R.drawable.lin_ad_bg_dark));
                    ll_adstext.setBackground(ColorCompat.getDrawable(this, R.drawable.lin_ad_bg_dark));

                }
                if (AdConfig.renameEnabledFlag.equals("yes")) {
                    if (AdConfig.searchEnabledFlag.equals("yes")) {
                        //show big clone native
                        bignativeLayout.setVisibility(View.VISIBLE);

                        // The Space gets the same fifth-of-screen height, with a 300 px minimum,
                        // as the ad media.
                        ViewGroup.LayoutParams layoutParams1 = space.getLayoutParams();
                        int v51 = screenHeight / 5;
                        if (v51 > 300) {
                            layoutParams1.height = v51;
                        } else {
                            layoutParams1.height = 300;
                        }

                        layoutParams1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        space.setLayoutParams(layoutParams1);

                        // A clone ad is only drawn when cached entries exist; otherwise the
                        // shimmer placeholder stays visible.
                        if (!AdCache.listeners.isEmpty()) {
                            showCloneNativeAd(this, bigNativeFrame);
                        }
                    } else {
                        //show small clone native
                        smallNativeLayout.setVisibility(View.VISIBLE);

                        if (AdCache.listeners.size() > 0) {
                            showSmallCloneNativeAd(this, smallNativeFrame);
                        }
                    }

                } else {
                    if (AdConfig.searchEnabledFlag.equals("yes")) {
                        //show big native
                        bignativeLayout.setVisibility(View.VISIBLE);

                        ViewGroup.LayoutParams layoutParams1 = space.getLayoutParams();
                        int v51 = screenHeight / 5;
                        if (v51 > 300) {
                            layoutParams1.height = v51;
                        } else {
                            layoutParams1.height = 300;
                        }

                        layoutParams1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        space.setLayoutParams(layoutParams1);
                        // A stored AdMob ad is shown only when favoriteShownFlag is also set;
                        // otherwise a request is made unless one has already started. If
                        // favoriteShownFlag is set but no ad is stored, loadAdMobNativeAd returns
                        // immediately, so nothing is requested or shown.
                        if (AdConfig.secondNativeAd != null && AdConfig.favoriteShownFlag) {
                            showNativeAd(this, bigNativeFrame);
                        } else {
                            if (!AdConfig.searchShownFlag) {
                                loadAdMobNativeAd(this, AdConfig.moreAppsNativeAdUnitId);
                            }
                        }

                    } else {
                        //show small native
                        smallNativeLayout.setVisibility(View.VISIBLE);
                        if (AdConfig.secondNativeAd != null && AdConfig.favoriteShownFlag) {
                            showNativeAd(this, smallNativeFrame);
                        } else {
                            if (!AdConfig.searchShownFlag) {
                                // The small AdMob path requests with moreAppsBannerAdUnitId, while
                                // the big path uses moreAppsNativeAdUnitId.
                                loadAdMobNativeAd(this, AdConfig.moreAppsBannerAdUnitId);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * elapsedRealtime of the last back press that was acted on, used for the one-second debounce.
     */
    public long lastBackPressTime = 0;

    /**
     * On first launch it clears Main_Act.sIsFirstLaunch and finishes. Otherwise it debounces the
     * press, saves "en" as Language_App and opens StartActivity. super.onBackPressed is never
     * called.
     */
    @Override
    public final void onBackPressed() {

        CompatUtils.logEvent(GalleryApp.analytics, "language_onbackp");
        if (Main_Act.sIsFirstLaunch) {
            Main_Act.sIsFirstLaunch = false;
            finish();
        } else {
            // For example, an accepted press at 5000 ms followed by one at 5600 ms is ignored
            // because 600 is less than 1000. The timestamp only updates on accepted presses, so a
            // press at 6100 ms goes through.
            if (SystemClock.elapsedRealtime() - lastBackPressTime < 1000) {
                return; // Ignore back presses less than a second apart
            }
            lastBackPressTime = SystemClock.elapsedRealtime();
            ((SharedPreferences.Editor) GalleryApp.preferenceStore.editor).putString("Language_App", "en").apply();
            if (isLanguageSelectCheck) {
                Intent intent = new Intent(this, StartActivity.class);
                // With languageSelectCheck, activities above StartActivity in the task are cleared
                // and rate_us=false is passed; otherwise a plain start is used.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("rate_us", false);
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(this, StartActivity.class));
                finish();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CompatUtils.logEvent(GalleryApp.analytics, "LanguageAct_onResume");
    }

    /**
     * Backing list shared with the adapter; onCreate clears and refills it, and selection is
     * changed in place on its LanguageItem objects.
     */
    public final ArrayList languageItems = new ArrayList();
    public ImageView backButton;
    public ImageView doneButton;

    /**
     * Order matters: the layout is set before init2 and findViewById, init2 runs before the list
     * is built, and the selection flags are set before the final adapter refresh.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_language);

        Window window = getWindow();
        if (window != null) {

            int sdkVersion = Build.VERSION.SDK_INT;

            // API 30 and above hide the status and navigation bars through the controller from
            // WindowInsetsUtils. Older versions use the deprecated visibility flags for immersive
            // sticky, hidden navigation and a light status bar.
            if (sdkVersion >= Build.VERSION_CODES.R) {
                WindowInsetsHolder windowInsetsHolder = WindowInsetsUtils.getInsetsController(window.getDecorView());

                if (windowInsetsHolder != null) {
                    SystemBarsController closer = windowInsetsHolder.controller;
                    closer.hideStatusBars();
                    closer.hideNavigationBars();
                    closer.setSystemBarsBehavior(1);

                    window.getDecorView().setFitsSystemWindows(true);
                }
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }

        instance = this;

        if (!AdCache.initialized) {
            AdConfig.isNetworkAvailable(this);
        }
        AdConfig.bannerShownFlag = true;
        init2();

        FirebaseAnalytics.getInstance(this);

        isLanguageSelectCheck = getIntent().getBooleanExtra("languageSelectCheck", false);

        backButton = findViewById(R.id.lan_back);
        backButton.setOnClickListener(new ClickHandler(this, 8));

        doneButton = findViewById(R.id.img_done);
        doneButton.setOnClickListener(new ClickHandler2(this, 6));


        languageList = findViewById(R.id.recyclerview_language);
        language_selcted = GalleryApp.preferenceStore.getLanguage();

        if (!((SharedPreferences) GalleryApp.preferenceStore.preferences).getBoolean("FirstTimeOpenApp", true)) {
            language_selcted = GalleryApp.preferenceStore.getLanguage();
        }

        // Each LanguageItem pairs a native-script name with the code compared against
        // language_selcted and a flag drawable; list order is display order.
        ArrayList arrayList = languageItems;
        arrayList.clear();
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(new LanguageItem("English", "en", R.drawable.flag_en));
        arrayList2.add(new LanguageItem("हिन्दी", "hi", R.drawable.flag_hi));
        arrayList2.add(new LanguageItem("Español", "es", R.drawable.flag_es));
        arrayList2.add(new LanguageItem("普通话", "zh", R.drawable.flag_zh));
        arrayList2.add(new LanguageItem("اردو", "ur", R.drawable.flag_ur));
        arrayList2.add(new LanguageItem("Français", "fr", R.drawable.flag_fr));
        arrayList2.add(new LanguageItem("বাঙালি", "bn", R.drawable.flag_bn));
        arrayList2.add(new LanguageItem("Русский", "ru", R.drawable.flag_ru));
        arrayList2.add(new LanguageItem("عربي", "ar", R.drawable.flag_ar));
        arrayList2.add(new LanguageItem("Deutsch", "de", R.drawable.flag_gr));
        arrayList2.add(new LanguageItem("日本", "ja", R.drawable.flag_jp));
        arrayList2.add(new LanguageItem("Português", "pt", R.drawable.flag_pt));

        arrayList.addAll(arrayList2);

        // English at index 0 is preselected unless LanguageBack is true. The loop below overwrites
        // every flag whenever a stored code exists, so this default only survives when
        // language_selcted is null.
        if (!((SharedPreferences) GalleryApp.preferenceStore.preferences).getBoolean("LanguageBack", false)) {
            LanguageItem languageItem = (LanguageItem) arrayList.get(0);
            languageItem.selected = true;
        }

        LanguageAdapter languageAdapter = new LanguageAdapter(this, this, this);
        this.languageAdapter = languageAdapter;
        // The adapter holds this same list object, so the selection changes made after this point
        // show up on the next refresh.
        languageAdapter.items = arrayList;
        languageAdapter.refresh();
        languageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        languageList.setAdapter(this.languageAdapter);

        // If the stored code matches one of the twelve codes, exactly one item ends up selected;
        // if it matches none, for example "it", no item is selected.
        if (language_selcted != null) {

            for (int i = 0; i < arrayList.size(); i++) {
                ((LanguageItem) arrayList.get(i)).selected = language_selcted.equals(((LanguageItem) arrayList.get(i)).code);
            }
        }
        languageAdapter.refresh();

        // The done button is always shown, while the back button is shown only on first launch.
        doneButton.setVisibility(View.VISIBLE);
        if (Main_Act.sIsFirstLaunch) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

}
