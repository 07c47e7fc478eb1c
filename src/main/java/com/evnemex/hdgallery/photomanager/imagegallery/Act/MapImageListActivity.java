/*
 * Builds a screen for one group of images. onCreate decodes the image list from a JSON extra,
 * shows the title and a count, fills a three-row grid that scrolls sideways, and requests the map;
 * the map-ready callback then hands work to a background pool. Setting up the grid also rewrites
 * the shared static ExploreActivity.imagePaths so that it mirrors the current list in order. The
 * banner slot is filled either by a rotating in-house card built from AdCache.listeners or by a
 * network adaptive banner, depending on two AdConfig flags and connectivity. When
 * CatImageActivity.needsRefresh is set, onResume reloads the list and repeats the count, grid and
 * map steps, or closes the screen if no images remain under the title.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnemex.hdgallery.photomanager.imagegallery.AdCache;
import com.evnemex.hdgallery.photomanager.imagegallery.AdConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.AdLoadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager3;
import com.evnemex.hdgallery.photomanager.imagegallery.AppLinkClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageGroupAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageItem;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.TaskRunnable4;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the images of one place in a horizontal grid with a map and a banner slot. The list
 * arrives as JSON in the "placeMap" extra. After a refresh it comes from
 * ExploreActivity.placeClusters, keyed by the title text.
 */
public class MapImageListActivity extends BaseActivity3 implements OnMapReadyCallback {

    public ImageView backButton;

    public TextView titleText;
    public RecyclerView recyclerView;

    /**
     * Created on the first map-ready callback and reused by later ones; onDestroy shuts it down.
     */
    public ExecutorService executorService;

    /**
     * Raw list of ImageItem, replaced wholesale in onCreate and onResume; setupImageGrid and the
     * count text read it.
     */
    public List items = new ArrayList();
    public GoogleMap googleMap;
    public TextView countText;
    public AdView adView;
    public LinearLayout banner_view;
    public FrameLayout frameLayout;
    public ShimmerFrameLayout shimmerLayout;
    public LinearLayout ad_txt;

    /**
     * Requests a network banner sized to the slot width, with the content rating cap from AdConfig
     * attached as a network extra. context is cast to MapImageListActivity for the load listener,
     * so it must be this activity. banner_view must already be found, because the size step reads
     * its width.
     */
    public final void loadBannerAd(final Context context, String adunit, final LinearLayout bannerLayout) {
        adView = new AdView(context);
        adView.setAdUnitId(adunit);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.adRatingContent);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        AdSize adSize = getAdaptiveAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdLoadListener(this, bannerLayout, (MapImageListActivity) context, 3));
    }
    /**
     * Converts the banner slot's width from pixels to dp for the adaptive size. Before layout the
     * slot reports width 0, so the screen width is used instead; for example, 1080 px at density
     * 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdaptiveAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float adWidthPixels = banner_view.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Opens the link with a plain VIEW intent; if no app claims it, it tries again through a
     * system chooser wrapped around the same intent.
     */
    public final void openUrl(final Context context, final String adUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl)), null));
        }
    }


    /**
     * Replaces the banner slot's content with the banner_clone card. When the cached list has
     * entries, it advances the shared rotation index so that each call shows the next entry. The
     * card is added even when the list is empty, leaving its fields as inflated.
     */
    public final void showMoreAppBanner() {
        shimmerLayout.setVisibility(View.GONE);
        View adView1 = getLayoutInflater().inflate(R.layout.banner_clone, null);
        ImageView appIcon = adView1.findViewById(R.id.app_icon);
        TextView appTitle = adView1.findViewById(R.id.app_title);
        TextView appDesc = adView1.findViewById(R.id.app_des);
        TextView AppIns = adView1.findViewById(R.id.button_action);

        banner_view.removeAllViews();
        banner_view.addView(adView1);

        if (AdCache.listeners != null && !AdCache.listeners.isEmpty()) {
            // Rotation example: with 3 entries, index 2 becomes 3, equals the size and wraps to 0;
            // a starting value of -1 becomes 0.
            AdConfig.currentAdIndex++;
            if (AdCache.listeners.size() == AdConfig.currentAdIndex) {
                AdConfig.currentAdIndex = 0;
            }
            // Catches an index left over from a longer list: if the list shrank to 2 while the
            // index was 3, it becomes 4, misses the equality check above and is reset to 0 here.
            if (AdConfig.currentAdIndex < 0 || AdConfig.currentAdIndex >= AdCache.listeners.size()) {
                AdConfig.currentAdIndex = 0;
            }

            int index = AdConfig.currentAdIndex;

            Glide.with(GalleryApp.instance).load(((Moreapp_data) AdCache.listeners.get(index)).getAppIcon()).into(appIcon);
            appTitle.setText(((Moreapp_data) AdCache.listeners.get(index)).getAppName());
            appDesc.setText(((Moreapp_data) AdCache.listeners.get(index)).getAppDescription());
            AppIns.setText("Install");

            // The card and its button get listeners for the same entry index, told apart only by
            // the last argument.
            adView1.setOnClickListener(new AppLinkClickListener(this, index, 0));
            AppIns.setOnClickListener(new AppLinkClickListener(this, index, 1));
        }
    }

    /**
     * Rebuilds ExploreActivity.imagePaths from the current items in grid order, then attaches a
     * fresh adapter. items must hold ImageItem objects, or the cast in the loop fails.
     */
    public final void setupImageGrid() {
        ExploreActivity.imagePaths.clear();
        ExploreActivity.imagePaths = new ArrayList<>();


        for (ImageItem imageItem : (List<ImageItem>)this.items)
        {
            ExploreActivity.imagePaths.add(imageItem.path);
        }


        // Span count 3 with orientation 0 (horizontal) lays the grid out as three rows that scroll
        // sideways.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3, 0, false));
        List list = this.items;

        ImageGroupAdapter adapterPlaceDrawableMapGrid = new ImageGroupAdapter(4);
        new ArrayList();
        adapterPlaceDrawableMapGrid.source = list;
        // The adapter is handed the same list object and the activity itself, so it sees any later
        // change made to that list.
        adapterPlaceDrawableMapGrid.items = this;

        this.recyclerView.setAdapter(adapterPlaceDrawableMapGrid);
    }
    @Override
    public final void onBackPressed() {
        GalleryApp.analytics.logEvent("PlaceMapGridAct_onCreate", new Bundle());
        // The tag is passed to AdManager3 before the default back handling runs.
        AdManager3.showAd(this, "MapImageListAct_Back");
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_map);


        AdManager3.showAd(this, "MapImageListAct_onCreate");

        recyclerView = findViewById(R.id.rvList);
        backButton = (ImageView) findViewById(R.id.iv_back);

        titleText = (TextView) findViewById(R.id.title);
        countText = (TextView) findViewById(R.id.txtCnt);

        // The extra must hold a JSON array of ImageItem; Gson returns null for a null string, and
        // the size check below would then throw.
        String placeMap = getIntent().getStringExtra("placeMap");
        List<ImageItem> lis = (List<ImageItem>) new Gson().fromJson(placeMap, new TypeToken<List<ImageItem>>() {
        }.getType());
        this.items = lis;

        String titleName = getIntent().getStringExtra("titleName");
        this.titleText.setText(titleName);

        // A single image uses single_item with "1". Any other count, including 0, goes through
        // multi_items; for example, 12 images pass "12".
        if (this.items.size() == 1) {
            TextView textView = this.countText;
            textView.setText(getString(R.string.single_item, "1"));
        } else {
            TextView textView = this.countText;
            textView.setText(getString(R.string.multi_items, this.items.size() + ""));
        }
        setupImageGrid();

        // The map is requested only after the grid is set up. onMapReady fires asynchronously once
        // the fragment's map is ready, and a missing fragment just leaves the map idle.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (supportMapFragment != null)
            supportMapFragment.getMapAsync(this);


        this.backButton.setOnClickListener(new ClickHandler(this, 9));


        // banner_view is assigned here, before either banner path runs, because both write into it
        // and the network path reads its width.
        banner_view = findViewById(R.id.ll_banner);
        TextView textView1 = findViewById(R.id.banner_txt);

        frameLayout = findViewById(R.id.frm_layout);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        ad_txt = findViewById(R.id.ad_txt);

        // A galleryEnabledFlag other than "yes" hides the whole ad frame. Otherwise, an
        // exitEnabledFlag of "yes" picks the in-house card, and any other value picks the network
        // banner when online.
        if (AdConfig.galleryEnabledFlag.equals("yes")) {
            if (AdConfig.exitEnabledFlag.equals("yes")) {

                if (AdCache.listeners != null && AdCache.listeners.size() > 0) {
                    showMoreAppBanner();
                } else {
                    // With no cached entries, the shimmer placeholder is stopped and hidden, and
                    // the fallback text is shown.
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    ad_txt.setVisibility(View.VISIBLE);
                }
            } else {
                if (AdConfig.isNetworkAvailable(this)) {
                    loadBannerAd(this, AdConfig.collageAdUnitId, banner_view);
                } else {
                    // Offline, the shimmer stops but stays visible beside the fallback text.
                    shimmerLayout.stopShimmer();
                    ad_txt.setVisibility(View.VISIBLE);
                }
            }
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        CompatUtils.logEvent(GalleryApp.analytics, "PlaceMapGridAct_onCreate");
    }

    /**
     * Stores the map and submits TaskRunnable4, built with this activity and 19, to the pool. The
     * pool is created once with four threads, and each later callback, such as one triggered from
     * onResume, submits another task to the same pool.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        GalleryApp.analytics.logEvent("PlaceMapGridAct_onMapReady", (new Bundle()));
        if (this.executorService == null) {
            this.executorService = Executors.newFixedThreadPool(4);
        }
        this.executorService.execute(new TaskRunnable4(this, 19));
    }

    @Override
    public void onDestroy() {
        // shutdown refuses new tasks but lets queued ones finish; a screen closed before the map
        // was ready has no pool to stop.
        if (this.executorService != null) {
            this.executorService.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The static flag is cleared as soon as it is seen, so only one resume rebuilds the screen
        // per change.
        if (CatImageActivity.needsRefresh) {
            CatImageActivity.needsRefresh = false;
            // The displayed title doubles as the key into ExploreActivity.placeClusters, so it
            // must match that key exactly.
            List list = (List) ExploreActivity.placeClusters.get(this.titleText.getText().toString());
            this.items = list;
            if (list != null && !list.isEmpty()) {
                if (this.items.size() == 1) {
                    TextView textView = this.countText;
                    textView.setText(getString(R.string.single_item, "1"));
                } else {
                    TextView textView = this.countText;
                    textView.setText(getString(R.string.multi_items, this.items.size() + ""));
                }
                setupImageGrid();

                SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                if (supportMapFragment != null)
                    supportMapFragment.getMapAsync(this);
            } else {
                // A missing or empty group closes the screen instead of showing an empty grid.
                finish();
                return;
            }
        }
    }
}
