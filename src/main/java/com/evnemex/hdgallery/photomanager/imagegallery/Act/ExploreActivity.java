/*
 * Runs the Explore tab. setupViews sends taps on the five place previews, the "see all" links and
 * the bottom-tab items to one onClick, and sets up the horizontal category list. loadData
 * registers the screen with the two scans started at app start, asks for any media permissions
 * still missing and joins the shared ad slot. On each resume the place previews are cleared and
 * refilled by a task on a single-thread executor, and the top categories are rebuilt from
 * ImageCacheRegistry.registry. The static maps and lists are shared with the places, category and
 * preview screens, and forgetPath removes a deleted photo from all of them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnemex.hdgallery.photomanager.imagegallery.AdLoadHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumRepository;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.CategoryObserver;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageCacheRegistry;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageGroupAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageItem;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.TaskRunnable4;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Explore tab: up to five photos of the places found in the photos' GPS tags (tap for the
 * places map and grid), the ten biggest photo categories of the label scan (tap for one
 * category, "see all" for all), an ad slot and the bottom tabs.
 */
public class ExploreActivity extends BaseActivity2 implements View.OnClickListener, CategoryObserver {
    /**
     * Town name -> its geotagged photos, newest first. MediaScanTask replaces the content after
     * each place scan; the places screens read it.
     */
    public static final ConcurrentHashMap<String, List<ImageItem>> placeClusters = new ConcurrentHashMap<>();
    /**
     * Paths of the category being browsed (CatImageActivity and its sort menu).
     */
    public static ArrayList<String> categoryImages = new ArrayList<>();
    /**
     * Paths the full-screen preview pages through: a place's photos or a copy of a category's.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Request code that onRequestPermissionsResult matches; results with any other code only reach
     * super.
     */
    public static final int REQUEST_SCAN_PERMISSIONS = 100;
    /**
     * Cap on the entries showCategories puts in the adapter: with 14 non-empty categories, only
     * the 10 largest go in.
     */
    public static final int TOP_CATEGORIES = 10;

    public View previewLayout;
    /**
     * Always five views, ivPlace0 to ivPlace4 in that order; bindPreview indexes into this array,
     * so its index must be 0 to 4.
     */
    public ImageView[] previewImages;
    public TextView placesEmptyText;
    public TextView categoriesEmptyText;
    public RecyclerView categoryList;
    public ImageGroupAdapter categoryAdapter;
    /**
     * One thread, so place tasks submitted by repeated resumes run one after another. It is
     * created in loadData and shut down in onDestroy, and continueAfterPermission needs it to be
     * non-null.
     */
    public ExecutorService executor;

    /**
     * The ad slot's views: the container, its loading shimmer and the "ad" label, the same three
     * that AdManager.showSmallNativeBanner takes.
     */
    public View adLayout;
    public FrameLayout adFrame;
    public ShimmerFrameLayout adShimmer;
    public View adTextLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_explore;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.explore);
    }

    @Override
    public boolean shouldShowBackIcon() {
        // Explore is a top-level tab, reached from the bottom bar rather than pushed from another
        // screen.
        return false;
    }

    @Override
    public void setupViews() {
        previewLayout = findViewById(R.id.previewLayout);
        previewImages = new ImageView[]{
                findViewById(R.id.ivPlace0), findViewById(R.id.ivPlace1), findViewById(R.id.ivPlace2),
                findViewById(R.id.ivPlace3), findViewById(R.id.ivPlace4)};
        // Every preview leads to onClick, which opens the places grid (page 1) whichever of the
        // five was tapped.
        for (ImageView image : previewImages) {
            image.setOnClickListener(this);
        }
        placesEmptyText = findViewById(R.id.tvPlacesEmpty);
        categoriesEmptyText = findViewById(R.id.tvCategoriesEmpty);
        findViewById(R.id.llPlacesMap).setOnClickListener(this);
        findViewById(R.id.tvPlacesAll).setOnClickListener(this);
        findViewById(R.id.tvCategoriesAll).setOnClickListener(this);

        categoryList = findViewById(R.id.rvCategories);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new ImageGroupAdapter(1);
        // An empty ordered map gives the adapter a source before the first showCategories call
        // replaces it.
        categoryAdapter.source = new LinkedHashMap<String, List<String>>();
        categoryAdapter.items = this;
        categoryList.setAdapter(categoryAdapter);

        adLayout = findViewById(R.id.add_lay);
        adFrame = findViewById(R.id.frame);
        adShimmer = findViewById(R.id.shimmerLayout);
        adTextLayout = findViewById(R.id.ad_txt);

        // The Explore item is registered too, but onClick has no branch for it, so tapping the
        // current tab does nothing.
        findViewById(R.id.itemPic).setOnClickListener(this);
        findViewById(R.id.itemAlbums).setOnClickListener(this);
        findViewById(R.id.itemLVideo).setOnClickListener(this);
        findViewById(R.id.itemExplore).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivExp)).setImageResource(R.drawable.ic_explore_select);
        ((TextView) findViewById(R.id.tvExp)).setTextColor(ContextCompat.getColor(this, R.color.appColor));
    }

    @Override
    public void loadData() {
        // Each bottom-tab branch in onClick sets its own tab name before leaving.
        GalleryUtils.currentTab = "Explore";
        // Created before onResume submits to it through continueAfterPermission.
        executor = Executors.newSingleThreadExecutor();
        // The scans started at app start report here when they end (or right away if they
        // already have).
        StartActivity.requestLockOne.execute(this, new AlbumRepository(this, 31));
        // The activity itself is the observer here; its onAllCategoriesLoaded reacts only to a
        // true result.
        StartActivity.requestLockTwo.execute(this, this);
        // Only the permissions not yet granted are asked for. When none are missing no dialog
        // appears, and the answer otherwise comes back to onRequestPermissionsResult with code
        // 100.
        String[] missing = missingScanPermissions();
        if (missing.length > 0) {
            ActivityCompat.requestPermissions(this, missing, REQUEST_SCAN_PERMISSIONS);
        }
        // AdManager.loadAd adds the handler to its shared list and, if the slot's state is already
        // known, applies it at once.
        AdManager.loadAd(new AdLoadHandler(this, 1));
        CompatUtils.logEvent(GalleryApp.analytics, "ExploreAct_onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Photos may have been deleted on the screens opened from here.
        continueAfterPermission();
        // Categories are rebuilt at every resume, not only when the label scan reports.
        showCategories();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before loadData ran. After shutdown a queued task
        // may still finish, but no new one is accepted.
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * The permissions StartActivity.scanMediaIfPermitted needs on this API level that are not
     * granted yet.
     */
    public final String[] missingScanPermissions() {
        String[] needed;
        // API 33 and above use the separate image and video permissions. API 29 to 32 add
        // ACCESS_MEDIA_LOCATION to the storage pair, so location tags can be read. Older levels
        // need only the storage pair.
        if (Build.VERSION.SDK_INT > 32) {
            needed = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.ACCESS_MEDIA_LOCATION};
        } else if (Build.VERSION.SDK_INT >= 29) {
            needed = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_MEDIA_LOCATION};
        } else {
            needed = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Empty when everything is granted, which callers test with length == 0. On API 30 with
        // only the location permission missing, this returns that one name.
        return missing.toArray(new String[0]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once everything is granted the scans run again; their results arrive through the
        // two observers.
        if (requestCode == REQUEST_SCAN_PERMISSIONS && missingScanPermissions().length == 0) {
            StartActivity.scanMediaIfPermitted(this);
        }
    }

    /**
     * Shows the places found so far: the previews are cleared here and the UI step
     * (EndActionRunnable case 12) binds the first five places.
     */
    public final void continueAfterPermission() {
        // All five are hidden first, so a place that has gone leaves no stale image; bindPreview
        // shows again only the views it fills.
        for (ImageView image : previewImages) {
            image.setVisibility(View.GONE);
        }
        // The empty text shows only while the map has no places, and bindPreview hides it again as
        // soon as one is bound.
        placesEmptyText.setVisibility(placeClusters.isEmpty() ? View.VISIBLE : View.GONE);
        // A shut-down executor would throw RejectedExecutionException, so the task is skipped
        // after onDestroy.
        if (!executor.isShutdown()) {
            executor.execute(new TaskRunnable4(this, 13));
        }
    }

    /**
     * Shows preview index, hides the empty text and loads a centre-cropped image with the
     * placeholder shown meanwhile. Glide.with(this) ties the load to this activity's lifecycle.
     */
    public final void bindPreview(int index, String path) {
        ImageView image = previewImages[index];
        image.setVisibility(View.VISIBLE);
        placesEmptyText.setVisibility(View.GONE);
        Glide.with(this).load(path).centerCrop().placeholder(R.drawable.m_place_holder).into(image);
    }

    @Override
    public void onAllCategoriesLoaded(Object loaded) {
        // Boolean.TRUE.equals also rejects null and non-Boolean values, so any result other than
        // true is ignored.
        if (Boolean.TRUE.equals(loaded)) {
            showCategories();
        }
    }

    /**
     * The categories with the most photos first (ImageGroupAdapter type 1 shows the first ten).
     */
    public final void showCategories() {
        HashMap<String, List<String>> registry = ImageCacheRegistry.registry;
        ArrayList<Map.Entry<String, List<String>>> entries = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : registry.entrySet()) {
            // Labels with no paths left are never listed.
            if (!entry.getValue().isEmpty()) {
                entries.add(entry);
            }
        }
        // Sorted by photo count, largest first, with ties ordered by name ignoring case. For
        // example {cat:5, Dog:5, sky:9, tree:0} gives sky, cat, Dog, and tree was already dropped
        // above.
        Collections.sort(entries, (a, b) -> {
            int bySize = Integer.compare(b.getValue().size(), a.getValue().size());
            return bySize != 0 ? bySize : a.getKey().compareToIgnoreCase(b.getKey());
        });
        LinkedHashMap<String, List<String>> top = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : entries) {
            // Stops at TOP_CATEGORIES entries. The LinkedHashMap keeps the sorted order for the
            // adapter.
            if (top.size() == TOP_CATEGORIES) {
                break;
            }
            top.put(entry.getKey(), entry.getValue());
        }
        // The map is swapped in before notifyDataSetChanged, so the list redraws from the new
        // source.
        categoryAdapter.source = top;
        categoryAdapter.notifyDataSetChanged();
        // The empty text and the list are toggled opposite to each other.
        categoriesEmptyText.setVisibility(top.isEmpty() ? View.VISIBLE : View.GONE);
        categoryList.setVisibility(top.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A photo was deleted: it leaves the label registry, the category list, the preview list and
     * the place map, and categories or places left empty go too.
     */
    public static void forgetPath(String path) {
        HashMap<String, List<String>> registry = ImageCacheRegistry.registry;
        // The iterator's remove lets entries be dropped while the HashMap is walked, without
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, List<String>>> labels = registry.entrySet().iterator();
        while (labels.hasNext()) {
            List<String> paths = labels.next().getValue();
            // List.remove(Object) takes out the first equal path in each label's list.
            paths.remove(path);
            if (paths.isEmpty()) {
                labels.remove();
            }
        }
        categoryImages.remove(path);
        imagePaths.remove(path);
        // ConcurrentHashMap iteration tolerates removals made during the loop.
        for (Map.Entry<String, List<ImageItem>> place : placeClusters.entrySet()) {
            List<ImageItem> items = place.getValue();
            Iterator<ImageItem> photos = items.iterator();
            while (photos.hasNext()) {
                if (path.equals(photos.next().path)) {
                    photos.remove();
                }
            }
            if (items.isEmpty()) {
                // The two-argument remove deletes the place only if it still maps to this same
                // list, so a list a newer scan put in meanwhile stays.
                placeClusters.remove(place.getKey(), items);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The map link opens page 0; "see all" and every preview open page 1.
        if (id == R.id.llPlacesMap) {
            openPlaces(0);
        } else if (id == R.id.tvPlacesAll || id == R.id.ivPlace0 || id == R.id.ivPlace1 || id == R.id.ivPlace2
                || id == R.id.ivPlace3 || id == R.id.ivPlace4) {
            openPlaces(1);
        } else if (id == R.id.tvCategoriesAll) {
            startActivity(new Intent(this, AllCategoryActivity.class));
        } else if (id == R.id.itemPic) {
            GalleryUtils.currentTab = "AllPicture";
            // The "all pictures" pseudo-album is identified by the id "albumPictureID" and titled
            // with the localized string.
            Album album = new Album();
            album.id = "albumPictureID";
            album.name = getString(R.string.all_pic);
            DetailAlbumFull_Act.startWithTransition(this, view, album);
            // The tab switch finishes this screen, so tabs do not stack up on the back stack.
            finish();
        } else if (id == R.id.itemLVideo) {
            GalleryUtils.currentTab = "AllVideo";
            Album album = new Album();
            // Same as the pictures tab, with the id "videoID".
            album.id = "videoID";
            album.name = getString(R.string.videos);
            DetailAlbumFull_Act.startWithTransition(this, view, album);
            finish();
        } else if (id == R.id.itemAlbums) {
            GalleryUtils.currentTab = "Albums";
            // The Albums tab is a plain start of Main_Act, with no transition.
            startActivity(new Intent(this, Main_Act.class));
            finish();
        }
    }

    /**
     * page 0 is the map tab, 1 the grid of places.
     */
    public final void openPlaces(int page) {
        // The page travels as the int extra "vp_pos".
        startActivity(new Intent(this, PlaceMapGridActivity.class).putExtra("vp_pos", page));
    }
}
