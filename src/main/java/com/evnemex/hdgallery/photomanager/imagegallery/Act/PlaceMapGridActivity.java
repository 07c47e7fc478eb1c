/*
 * Shows a two-tab pager, a map photo fragment and a grid photo fragment, opening on the page index
 * passed in the "vp_pos" extra, and fills a bottom banner slot according to remote config flags.
 * onCreate builds the adapter and tabs, then picks one of four banner outcomes: a cross-promotion
 * card drawn from RemoteAdManager.listeners (showMoreAppBanner), an adaptive AdMob banner
 * (loadBannerAd), a fallback text view, or a hidden frame. The static instance field points at the
 * live activity from onCreate until its onDestroy. Back presses log an analytics event and call
 * AdManager3.showAd before the default back handling runs.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.tabs.TabLayout;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.MapPhotoFragment;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.AppLinkClickListener2;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.RemoteAdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.TabPagerAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.AdLoadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.AdConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager3;
import com.evnemex.hdgallery.photomanager.imagegallery.GridPhotoFragment;

import java.util.ArrayList;

public class PlaceMapGridActivity extends BaseActivity3 {
    public static boolean isResumed;
    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public LinearLayout bannerLayout;
    public FrameLayout frameLayout;
    public LinearLayout adTextLayout;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so a
     * newer activity created before an older one is destroyed keeps its reference.
     */
    public static PlaceMapGridActivity instance;
    public AdView adView;


    /**
     * Builds an AdMob request carrying the max_ad_content_rating extra from AdConfig, sizes an
     * anchored adaptive banner to the container width in dp, then loads it. The third argument
     * goes to AdLoadListener together with this activity and the code 4; onCreate passes
     * bannerLayout there.
     */
    public final void loadBannerAd(final Context context, final String bannerId, final LinearLayout adTextLayout) {
        adView = new AdView(context);
        adView.setAdUnitId(bannerId);
        Bundle bundle = new Bundle();
        bundle.putString("max_ad_content_rating", AdConfig.adRatingContent);
        AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();

        // Same object as the adView field, held under its BaseAdView type for the setAdSize call.
        BaseAdView adView2 = this.adView;
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        float widthPixels = (float) outMetrics.widthPixels;
        float density = outMetrics.density;
        // getWidth returns 0 until the first layout pass, which is the case when this runs from
        // onCreate.
        float width = (float) this.bannerLayout.getWidth();
        // Fall back to the screen width while the banner container is not laid out yet
        if (width == 0.0f) {
            width = widthPixels;
        }
        // The adaptive size API takes dp, so pixels are divided by density, e.g. 1080 px at
        // density 2.75 gives 392.7, truncated to 392 dp.
        adView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density)));
        this.adView.loadAd(build);
        this.adView.setAdListener(new AdLoadListener(this, adTextLayout, (PlaceMapGridActivity) context, 4));
    }

    /**
     * Opens the URL with ACTION_VIEW. When no app handles it, the system chooser says so.
     */
    public final void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(Intent.createChooser(intent2, null));
        }
    }

    /**
     * Swaps whatever the banner slot holds for an inflated banner_clone card. When the remote app
     * list is non-empty, it advances the shared AdConfig.currentAdIndex and fills the card from
     * that entry; with a null or empty list the card stays in the slot unfilled.
     */
    public final void showMoreAppBanner() {
        // Hides the loading placeholder because the card takes its place.
        shimmerLayout.setVisibility(View.GONE);
        LayoutInflater inflate = getLayoutInflater();
        View moreAppView = inflate.inflate(R.layout.banner_clone, null);

        ImageView app_icon = moreAppView.findViewById(R.id.app_icon);
        TextView app_title = moreAppView.findViewById(R.id.app_title);
        TextView app_des = moreAppView.findViewById(R.id.app_des);
        TextView button_action = moreAppView.findViewById(R.id.button_action);


        bannerLayout.removeAllViews();
        bannerLayout.addView(moreAppView);

        if (RemoteAdManager.listeners != null && !RemoteAdManager.listeners.isEmpty()) {
            // Rotate through the available apps, wrapping back to the first one
            AdConfig.currentAdIndex++;

            // Wraps at the end, e.g. with 3 apps an index of 2 becomes 3, equals the size, and
            // resets to 0.
            if (RemoteAdManager.listeners.size() == AdConfig.currentAdIndex) {
                AdConfig.currentAdIndex = 0;
            }
            int currentAdIndex = AdConfig.currentAdIndex;
            // Catches an index that skipped past the size or went negative, e.g. 5 with a list
            // shrunk to 3 becomes 6, fails the bounds check and resets to 0.
            if (currentAdIndex >= 0 && currentAdIndex < RemoteAdManager.listeners.size()) {
            } else {
                AdConfig.currentAdIndex = 0;
            }

            int adIndex = AdConfig.currentAdIndex;
            Glide.with(GalleryApp.instance)
                    .load(((Moreapp_data) RemoteAdManager.listeners.get(adIndex)).getAppIcon())
                    .into(app_icon);
            app_title.setText(((Moreapp_data) RemoteAdManager.listeners.get(adIndex)).getAppName());
            app_des.setText(((Moreapp_data) RemoteAdManager.listeners.get(adIndex)).getAppDescription());
            button_action.setText("Install");

            // The whole card and the action button both use the same index but pass different mode
            // values, 0 and 1, to AppLinkClickListener2.
            moreAppView.setOnClickListener(new AppLinkClickListener2(this, adIndex,0));


            button_action.setOnClickListener(new AppLinkClickListener2(this, adIndex,1));
        }
    }


    @Override
    public final void onBackPressed() {
        // The event is logged and the ad call made before super.onBackPressed finishes the
        // activity.
        Bundle bundle = new Bundle();
        GalleryApp.analytics.logEvent("PlaceMapGridAct_Back", bundle);
        AdManager3.showAd(this, "PlaceMapGridAct_Back");
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_place_map_grid);
        instance = this;
        backButton = (ImageView) findViewById(R.id.iv_back);
        tabLayout = (TabLayout) findViewById(R.id.tab_view);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Defaults to 0, the map page, when the caller sends no "vp_pos" extra.
        int intExtra = getIntent().getIntExtra("vp_pos", 0);
        // Pages follow the order of the fragments list: map at index 0, grid at index 1, with
        // titles added in the same order.
        TabPagerAdapter TabPagerAdapter2 = new TabPagerAdapter(getSupportFragmentManager(), 1);
        TabPagerAdapter2.fragments = new ArrayList();
        TabPagerAdapter2.titles = new ArrayList();
        MapPhotoFragment mapPhotoFragment = new MapPhotoFragment();
        String string = getString(R.string.strmap);
        TabPagerAdapter2.fragments.add(mapPhotoFragment);
        TabPagerAdapter2.titles.add(string);
        GridPhotoFragment gridPhotoFragment = new GridPhotoFragment();
        String string2 = getString(R.string.grid);
        TabPagerAdapter2.fragments.add(gridPhotoFragment);
        TabPagerAdapter2.titles.add(string2);
        TabLayout tabLayout2 = this.tabLayout;
        TabLayout.Tab mapTab = tabLayout2.newTab();
        mapTab.setText(getString(R.string.strmap));
        // A tab is selected on add only while the layout is still empty, so the map tab starts
        // selected.
        tabLayout2.addTab(mapTab, tabLayout2.getTabCount() == 0);
        TabLayout tabLayout3 = this.tabLayout;
        TabLayout.Tab gridTab = tabLayout3.newTab();
        gridTab.setText(getString(R.string.grid));
        tabLayout3.addTab(gridTab, tabLayout3.getTabCount() == 0);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.setAdapter(TabPagerAdapter2);
        // Runs after setAdapter so the index refers to the two pages; ViewPager clamps an
        // out-of-range value to the nearest valid page.
        this.viewPager.setCurrentItem(intExtra);


        this.bannerLayout = (LinearLayout) findViewById(R.id.ll_banner);
        TextView textView = (TextView) findViewById(R.id.banner_txt);
        this.frameLayout = (FrameLayout) findViewById(R.id.frm_layout);

        shimmerLayout=findViewById(R.id.shimmerLayout);

        adTextLayout=findViewById(R.id.ad_txt);

        // Both flags must be non-null. Only the exact value "yes" enables a branch. Any other
        // camera flag value hides the whole banner frame.
        if (AdConfig.cameraEnabledFlag.equals("yes")) {
            // With the exit flag on, the slot shows the cross-promotion card if apps are loaded,
            // otherwise the placeholder text.
            if (AdConfig.exitEnabledFlag.equals("yes")){
                if (RemoteAdManager.listeners != null && RemoteAdManager.listeners.size() > 0){

                    showMoreAppBanner();
                }else {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    adTextLayout.setVisibility(View.VISIBLE);
                }
            }else {
                // With the exit flag off, an AdMob banner is requested only when a network is
                // available, using the collageAltAdUnitId unit.
                if(AdConfig.isNetworkAvailable(this)){

                    loadBannerAd(this, AdConfig.collageAltAdUnitId, bannerLayout);
                }else {
                    shimmerLayout.setVisibility(View.GONE);
                    adTextLayout.setVisibility(View.VISIBLE);
                }

            }
        } else {
            this.frameLayout.setVisibility(View.GONE);

        }

        // The back arrow's click behaviour lives in ClickHandler, selected by the code 11.
        this.backButton.setOnClickListener(new ClickHandler(this, 11));

        CompatUtils.logEvent(GalleryApp.analytics,"PlaceMapGridAct_onCreate");

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
