/*
 * Shows every image group in ImageCacheRegistry.registry as a three-column grid with keys in
 * natural String order, and shows an empty-state text instead when the registry is empty. onCreate
 * binds the views, shows an ad through AdManager3, fills an ImageGroupAdapter and passes a
 * TypedWrapper to StartActivity.requestLockTwo. onResume rebuilds the sorted map only when the
 * static needsRefresh flag has been set. loadNativeAd and showMoreAppBanner fill adContainer with
 * either an AdMob native ad or a card for one entry of the shared more-apps list, stepping through
 * that list with AdManager2.currentAdIndex. openLink opens a URL with an ACTION_VIEW intent and
 * falls back to a chooser.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.evnemex.hdgallery.photomanager.imagegallery.ActivityHost;
import com.evnemex.hdgallery.photomanager.imagegallery.AdListenerHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager2;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager3;
import com.evnemex.hdgallery.photomanager.imagegallery.AllCategoryNativeAdListener;
import com.evnemex.hdgallery.photomanager.imagegallery.AppLinkClickListener3;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageCacheRegistry;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageGroupAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.RemoteAdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.TypedWrapper;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AllCategoryActivity extends ActivityHost {
    /**
     * After a non-empty load or any refresh, this points at the registry map itself rather than a
     * copy.
     */
    public HashMap categoryMap;
    public ImageGroupAdapter categoryAdapter;
    public RelativeLayout toolbarLayout;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public TextView emptyText;

    /**
     * Static flag that other code can set; the next onResume clears it and rebuilds the grid once.
     */
    public static boolean needsRefresh = false;

    /**
     * Container the more-apps card is inflated into; showMoreAppBanner removes all of its children
     * before adding a new card.
     */
    public FrameLayout adContainer;
    public ShimmerFrameLayout shimmerLayout;
    public RelativeLayout bannerLayout;
    public LinearLayout adTextLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        AdManager3.showAd(this,"AllCategoryAct_onCreate");

        toolbarLayout = findViewById(R.id.rv_toolbar);
        backButton = findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.title);
        emptyText = findViewById(R.id.tvEmptyData);

        toolbarLayout.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The adapter starts with an empty source map, so the grid has something to bind before
        // the registry is read.
        HashMap groupMap = new HashMap<>();
        categoryAdapter = new ImageGroupAdapter(0);
        new HashMap<>();
        categoryAdapter.items = this;
        categoryAdapter.source = groupMap;
        recyclerView.setAdapter(categoryAdapter);

        HashMap registryMap = ImageCacheRegistry.registry;

        // Visibility follows the registry's state at create time; the null checks on recyclerView
        // cover a layout that lacks that id.
        if (registryMap.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            if (recyclerView != null) recyclerView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
        }

        if (!registryMap.isEmpty()) {
            categoryMap = registryMap;
            // Keys are copied and sorted, then reinserted into a LinkedHashMap, whose insertion
            // order keeps the sort. Example: keys Zoo, Apps and beach become Apps, Zoo, beach,
            // because String order puts upper case before lower case.
            ArrayList<String> keys = new ArrayList<>(categoryMap.keySet());
            Collections.sort(keys);
            LinkedHashMap sortedMap = new LinkedHashMap();
            for (String key : keys) {
                sortedMap.put(key, (List) categoryMap.get(key));
            }


            categoryAdapter.source = sortedMap;
            categoryAdapter.notifyDataSetChanged();
        }

        StartActivity.requestLockTwo.execute(
                this,
                new TypedWrapper(this, 2)
        );

        backButton.setOnClickListener(new ClickHandler(this,4));

        CompatUtils.logEvent(GalleryApp.analytics,"AllCategoryAct_onCreate");
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Reads the registry again and sorts it the same way as onCreate, but sets visibility from
        // the sorted map, which holds the same keys as the registry.
        if (needsRefresh) {
            needsRefresh = false;

            HashMap registryMap = ImageCacheRegistry.registry;
            // When the registry is empty the grid is rebuilt empty and the empty-state text is shown.
            categoryMap = registryMap;
            ArrayList<String> keys = new ArrayList<>(categoryMap.keySet());
            Collections.sort(keys);
            LinkedHashMap sortedMap = new LinkedHashMap();
            for (String key : keys) {
                sortedMap.put(key, (List) categoryMap.get(key));
            }


            categoryAdapter.source = sortedMap;
            categoryAdapter.notifyDataSetChanged();

            if (sortedMap.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                if (recyclerView != null) recyclerView.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Builds an AdLoader for adUnitId that delivers its native ad to AllCategoryNativeAdListener
     * with containerLayout, using AdListenerHandler kind 1 for load events. The request passes the
     * max_ad_content_rating extra from AdManager2.adRatingContent to the AdMob adapter.
     */
    public final void loadNativeAd(FrameLayout containerLayout, String adUnitId) {
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new AllCategoryNativeAdListener(this, containerLayout))
                .withAdListener(new AdListenerHandler(this, 1))
                .build();

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdManager2.adRatingContent);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Hides the shimmer and replaces adContainer's children with a newly inflated card before the
     * list is checked, so with a null or empty list the card keeps its layout defaults.
     */
    public final void showMoreAppBanner() {
        shimmerLayout.setVisibility(View.GONE);
        LayoutInflater layoutInflater = getLayoutInflater();
        View adLayout = layoutInflater.inflate(R.layout.google_small_native_banner_clone, null);

        ImageView appIcon= adLayout.findViewById(R.id.app_icon);
        TextView appTitle= adLayout.findViewById(R.id.app_title);
        TextView app_des= adLayout.findViewById(R.id.app_des);
        TextView install= adLayout.findViewById(R.id.button_action);

        adContainer.removeAllViews();
        adContainer.addView(adLayout);

        if (RemoteAdManager.listeners != null && !RemoteAdManager.listeners.isEmpty()) {
            // currentAdIndex is shared across screens, so each card moves it forward by one and
            // wraps to 0 at the list size; with 3 entries, index 2 becomes 3 and then 0. The
            // second check resets any index still outside the list, for example 4 becoming 5 after
            // the list shrinks to 3.
            AdManager2.currentAdIndex++;

            if (RemoteAdManager.listeners.size() == AdManager2.currentAdIndex) {
                AdManager2.currentAdIndex = 0;
            }
            if (AdManager2.currentAdIndex < 0 || AdManager2.currentAdIndex >= RemoteAdManager.listeners.size()) {
                AdManager2.currentAdIndex = 0;
            }

            // The index is captured so both click listeners keep pointing at this entry after
            // later cards move the shared index.
            final int loadad = AdManager2.currentAdIndex;

            Glide.with(GalleryApp.instance).load(((Moreapp_data) RemoteAdManager.listeners.get(loadad)).getAppIcon()).into(appIcon);
            appTitle.setText(((Moreapp_data) RemoteAdManager.listeners.get(loadad)).getAppName());
            app_des.setText(((Moreapp_data) RemoteAdManager.listeners.get(loadad)).getAppDescription());
            install.setText("Install");

            adLayout.setOnClickListener(new AppLinkClickListener3(this, loadad,0));
            install.setOnClickListener(new AppLinkClickListener3(this, loadad,1));

        }
    }


    /**
     * When no app handles ACTION_VIEW for the URL, the exception is logged and a chooser for the
     * same kind of intent is started instead.
     */
    public final void openLink(Context context, String url) {
        try {
            Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(linkIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent linkIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(Intent.createChooser(linkIntent1, null));
        }
    }

    @Override
    public final void onBackPressed() {
        // The ad call runs before super.onBackPressed finishes the activity, and the event is
        // logged afterwards.
        AdManager3.showAd(this,"AllCategoryAct_back");
        super.onBackPressed();
        CompatUtils.logEvent(GalleryApp.analytics,"AllCategoryAct_back");
    }
}
