/*
 * Shows the images of one category, taken from the static ExploreActivity.categoryImages list, in
 * a grid whose column count comes from AppPrefsAccess, with the CatName extra as title and a count
 * line. refreshImageList sorts that list in place by the saved sort choice and attaches a new
 * adapter. onCreate calls it once, and onResume calls it again when needsRefresh is set, finishing
 * the activity instead if the list has emptied. A bottom ad area appears only when
 * albumEnabledFlag is "yes" and is filled with a more-apps card, an AdMob native ad or a text
 * fallback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumRepository;
import com.evnemex.hdgallery.photomanager.imagegallery.AppLinkClickListener4;
import com.evnemex.hdgallery.photomanager.imagegallery.AppPrefsAccess;
import com.evnemex.hdgallery.photomanager.imagegallery.CatImageClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.CatImageNativeAdListener;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageGroupAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.ItemComparator;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.RemoteAdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

import java.util.Collections;

public class CatImageActivity extends ActivityHost {
    public RecyclerView recyclerView;
    public ImageView backButton, menuButton;
    public TextView titleText;
    public TextView countText;
    public ImageGroupAdapter imageAdapter;
    public FrameLayout adContainer;
    public ShimmerFrameLayout shimmerLayout;
    public RelativeLayout addLayout;
    public LinearLayout adTextLayout;
    /**
     * Static flag that other code can set; each onResume checks it and clears it.
     */
    public static boolean needsRefresh = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_image);

        AdManager3.showAd(this,"CatImageAct_onCreate");


        menuButton = findViewById(R.id.iv_menu);
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.title);
        countText = findViewById(R.id.num);
        recyclerView = findViewById(R.id.recyclerView);

        titleText.setText(getIntent().getStringExtra("CatName"));
        // refreshImageList uses countText and recyclerView, so it must run after both are looked
        // up.
        refreshImageList();

        backButton.setOnClickListener(new CatImageClickListener(this, 0));

        menuButton.setOnClickListener(new CatImageClickListener(this, 1));

        addLayout = findViewById(R.id.add_lay);
        adContainer = findViewById(R.id.frame);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        adTextLayout = findViewById(R.id.ad_txt);
        // When albumEnabledFlag is "yes" and appOpenEnabledFlag is also "yes", a loaded more-apps
        // list gives a card; otherwise the shimmer stops and the text fallback shows. When
        // appOpenEnabledFlag is not "yes", a native ad loads under appOpenAdUnitId while online,
        // or the fallback text shows when offline.
        if (AdManager2.albumEnabledFlag.equals("yes")) {
            addLayout.setVisibility(View.VISIBLE);
            if (AdManager2.appOpenEnabledFlag.equals("yes")) {
                if (RemoteAdManager.listeners != null && RemoteAdManager.listeners.size() > 0) {
                    showMoreAppBanner();
                } else {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    adTextLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (AdManager2.isNetworkAvailable(this)) {
                    loadNativeAd(adContainer, AdManager2.appOpenAdUnitId);
                } else {
                    shimmerLayout.stopShimmer();
                    adTextLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            addLayout.setVisibility(View.GONE);
        }
        CompatUtils.logEvent(GalleryApp.analytics,"CatImageAct_onCreate");
    }

    public final void refreshImageList() {
        // Uses the singular string for 0 or 1 items and the plural one above that; for example,
        // sizes 0 and 1 take single_item and size 2 takes multi_items.
        String imagesCountText = ExploreActivity.categoryImages.size() <= 1 ?
                getString(R.string.single_item, String.valueOf(ExploreActivity.categoryImages.size())) :
                getString(R.string.multi_items, String.valueOf(ExploreActivity.categoryImages.size()));
        countText.setText(imagesCountText);

        // Sorted the way the sort menu last chose, by name when it never did, so a refresh (e.g.
        // after a column change) keeps the chosen order.
        SharedPreferences preferences = (SharedPreferences) AlbumRepository.tertiaryInstance.target;
        // The stored name is turned back into a sort set, with the name for set 1 as the default;
        // set 1 selects comparator kind 17 and every other value selects kind 18.
        int sortType = GalleryUtils.sortSetFromName(
                preferences.getString("key_pref_sort_type_cat", GalleryUtils.sortFieldName(1)));

        if (ExploreActivity.categoryImages != null && ExploreActivity.categoryImages.size() != 0) {
            try {
                // Sorts the shared list in place, so every holder of
                // ExploreActivity.categoryImages sees the new order.
                Collections.sort(ExploreActivity.categoryImages, new ItemComparator(sortType == 1 ? 17 : 18));
            } catch (Exception e) {
                // the list stays unsorted if comparison fails
            }
        }


        // A new layout manager is created so any column count changed since the last build takes
        // effect.
        recyclerView.setLayoutManager(new GridLayoutManager(this, AppPrefsAccess.getGridColumnCount()));

        // Each refresh builds a new adapter over the same list instead of notifying the old one.
        imageAdapter = new ImageGroupAdapter(this, ExploreActivity.categoryImages);
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public final void onBackPressed() {
        AdManager3.showAd(this,"CatImageAct_back");
        super.onBackPressed();
        CompatUtils.logEvent(GalleryApp.analytics,"CatImageAct_back");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // When the flag is set and the list is empty, the screen closes instead of showing an
        // empty grid; for example, removing a category's last image leads to finish.
        if (needsRefresh) {
            needsRefresh = false;
            if (ExploreActivity.categoryImages != null && !ExploreActivity.categoryImages.isEmpty()) {
                refreshImageList();
            } else {
                finish();
            }
        }

        CompatUtils.logEvent(GalleryApp.analytics,"CatImageAct_onResume");
    }

    /**
     * Builds an AdLoader that delivers the native ad to CatImageNativeAdListener with
     * containerLayout and uses AdListenerHandler kind 2. The request carries the content-rating
     * extra from AdManager2.adRatingContent.
     */
    public final void loadNativeAd(FrameLayout containerLayout, String adUnitId) {
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new CatImageNativeAdListener(this, containerLayout))
                .withAdListener(new AdListenerHandler(this, 2))
                .build();
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdManager2.adRatingContent);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Hides the shimmer and puts a newly inflated card into adContainer, then fills it from the
     * shared more-apps list only when that list has entries.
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
            // Moves the index shared with other screens' cards forward by one; with 4 entries,
            // index 3 becomes 4 and wraps to 0, and any other out-of-range value is reset to 0
            // below.
            AdManager2.currentAdIndex++;

            if (RemoteAdManager.listeners.size() == AdManager2.currentAdIndex) {
                AdManager2.currentAdIndex = 0;
            }
            if (AdManager2.currentAdIndex < 0 || AdManager2.currentAdIndex >= RemoteAdManager.listeners.size()) {
                AdManager2.currentAdIndex = 0;
            }

            // Captured so the card and button listeners both keep this entry even after the shared
            // index moves on.
            final int loadad2 = AdManager2.currentAdIndex;

            Glide.with(GalleryApp.instance).load(((Moreapp_data) RemoteAdManager.listeners.get(loadad2)).getAppIcon()).into(appIcon);
            appTitle.setText(((Moreapp_data) RemoteAdManager.listeners.get(loadad2)).getAppName());
            app_des.setText(((Moreapp_data) RemoteAdManager.listeners.get(loadad2)).getAppDescription());
            install.setText("Install");

            adLayout.setOnClickListener(new AppLinkClickListener4(this, loadad2,0));
            install.setOnClickListener(new AppLinkClickListener4(this, loadad2,1));

        }
    }


    /**
     * If ACTION_VIEW finds no handler, the failure is logged and the same view intent is tried
     * once more; a second failure is logged and swallowed, so the tap has no visible effect.
     */
    public final void openLink(Context context, String url) {
        try {
            Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(linkIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent linkIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(linkIntent1);
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }
}
