/*
 * Shows groups of duplicate videos in a list, lets the user select or clear all extra copies and
 * delete them, and fills a bottom banner slot. onCreate sets the static instance and initialises
 * DupCleanupState before FilterApplyTask runs, so the methods that use instance need onCreate to
 * have run first. The selection is held in DupCleanupState; collectGroups rebuilds it from the
 * static groupList, and setupVideoList binds the result to a new DupAdapter. A delete tap goes
 * through confirmDelete to DuplicateCleanupTask. onActivityResult then prunes the task's groups
 * for request 1001, or saves a picked document tree for request 432 and retries. The scroll
 * position is kept in static fields between onPause and onResume.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.FileInfo;
import androidx.appcompat.view.menu.MenuBuilder;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.VideoGroup;
import com.evnemex.hdgallery.photomanager.imagegallery.SerializableMarker;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.ErrorNotifier;
import com.evnemex.hdgallery.photomanager.imagegallery.RemoteAdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.DuplicateCleanupTask;
import com.evnemex.hdgallery.photomanager.imagegallery.DocumentFileResolver;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.DisplayOptions;
import com.evnemex.hdgallery.photomanager.imagegallery.FilterApplyTask;
import com.evnemex.hdgallery.photomanager.imagegallery.AdLoadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.MoreAppClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.EmptyTaskRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.AdConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.DupCleanupState;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager3;
import com.evnemex.hdgallery.photomanager.imagegallery.ConverterMap;
import com.evnemex.hdgallery.photomanager.imagegallery.DupAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.AnimationHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DupVideoAct extends BaseActivity3 implements SerializableMarker, View.OnClickListener {
    /**
     * Cleared when a rescan is started from the menu.
     */
    public static final HashMap scanCache = new HashMap();
    /**
     * Scroll position and pixel offset from the last onPause, with -1 meaning nothing saved; both
     * are static, so they outlive this activity object.
     */
    public static int savedPosition = -1;
    public static int savedOffset = -1;
    // Shared Lists
    public static ArrayList<VideoGroup> groupList = null;
    public static TextView deleteButton;
    /**
     * Assigned in onCreate and again on each setupVideoList call; onPause reads its first child to
     * work out the scroll offset.
     */
    public static RecyclerView videoRecycler;
    public static ArrayList<VideoGroup> selectedItems;
    public Context appContext;
    public LinearLayoutManager layoutManager;
    public DupAdapter adapter;
    /**
     * Shared singleton passed to both DupCleanupState.init and every DupAdapter built here.
     */
    public final ConverterMap repository = ConverterMap.getInstance();
    /**
     * elapsedRealtime of the last delete tap that was accepted; starting at 0 lets the first tap
     * through.
     */
    public Long lastClickTime = 0L;
    public ImageView backButton;
    public LinearLayout emptyLayout;
    public ArrayList<VideoGroup> videoItems;
    public Toolbar toolbar;

    public final DisplayOptions prefs = DupCleanupState.getDisplayOptions();

    /**
     * Set in onCreate; refreshUi, setupVideoList, onOptionsItemSelected, confirmDelete and
     * onActivityResult use it.
     */
    public static DupVideoAct instance ;
    public LinearLayout bannerLayout;
    public com.google.android.gms.ads.AdView adView;
    public FrameLayout adFrame;
    public ShimmerFrameLayout shimmerLayout;
    public LinearLayout adTextLayout;
    /**
     * Builds an anchored adaptive AdMob banner whose width matches the banner row, loads it, and
     * then attaches the listener. The width is read from the bannerLayout field, not from the
     * parameter of the same name.
     */
    public final void loadAdBanner(Context context, String adUnitId, LinearLayout bannerLayout) {
        adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdUnitId(adUnitId);
        Bundle extras = new Bundle();
        // The content-rating limit is sent as an AdMob network extra with the value from AdConfig.
        extras.putString("max_ad_content_rating", AdConfig.adRatingContent);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        float density = metrics.density;
        // Banner width in dp, the screen width while the layout is not measured yet
        float width = this.bannerLayout.getWidth();
        // Pixels are turned into dp by dividing by density. Example: an unmeasured row (width 0)
        // on a 1080 px screen at density 2.75 gives 1080 / 2.75 = 392 dp after the int cast.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) ((width == 0.0F ? metrics.widthPixels : width) / density)));
        adView.loadAd(request);
        // The context is cast to DupVideoAct here, so callers must pass this activity type or the
        // cast throws.
        adView.setAdListener(new AdLoadListener(this, bannerLayout, (DupVideoAct) context, 1));
    }
    /**
     * Helper method to open URL in browser
     */
    public final void openUrl(Context context, String url) {
        // Tries a plain ACTION_VIEW for the URL first and, only if no activity handles it, starts
        // the same intent again through a system chooser.
        try {
            Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(openUrlIntent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(Intent.createChooser(intent, null));
        }
    }
    /**
     * Replaces the loading shimmer with a promo card for the next entry in
     * RemoteAdManager.listeners. The index is advanced before use and wraps to 0 when it reaches
     * the list size. Example: with 3 entries, index 2 becomes 3 and then 0. The list must not be
     * empty, which onCreate checks before calling this.
     */
    public final void showAppBanner() {
        shimmerLayout.setVisibility(View.GONE);
        View banner = getLayoutInflater().inflate(R.layout.banner_clone, null);
        ImageView imgAppIcon = banner.findViewById(R.id.app_icon);
        TextView tvAppName = banner.findViewById(R.id.app_title);
        TextView tvAppDesc = banner.findViewById(R.id.app_des);
        TextView btnDownload = banner.findViewById(R.id.button_action);

        // Existing children are removed first, so repeated calls show one card, not a stack.
        bannerLayout.removeAllViews();
        bannerLayout.addView(banner);

        AdConfig.currentAdIndex++;
        if (RemoteAdManager.listeners.size() == AdConfig.currentAdIndex) {
            AdConfig.currentAdIndex = 0;
        }

        int index = AdConfig.currentAdIndex;
        Moreapp_data app = (Moreapp_data) RemoteAdManager.listeners.get(index);

        Glide.with(GalleryApp.instance)
                .load(app.getAppIcon())
                .into(imgAppIcon);

        tvAppName.setText(app.getAppName());
        tvAppDesc.setText(app.getAppDescription());
        btnDownload.setText("Install");

        // The card and its button both get a listener for the same index; only the last argument
        // differs, 0 for the card and 1 for the button.
        banner.setOnClickListener(new MoreAppClickListener(this, index, 0));
        btnDownload.setOnClickListener(new MoreAppClickListener(this, index, 1));

    }

    public final void refreshUi() {
        try {
            // Posts EmptyTaskRunnable(0) to the UI thread through the static instance. Any
            // exception, including one from a null instance, is swallowed.
            instance.runOnUiThread(new EmptyTaskRunnable(0));
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds the selection from groupList. The selected files and size are reset first. When
     * selectAll is true, every file after the first in each group is then added. Example: groups
     * of three and two files select 3 files, and selectedVideoSize becomes the sum of their sizes. A
     * null groupList yields an empty list with the selection cleared. The returned groups are the
     * same objects as in groupList, changed in place.
     */
    public static ArrayList<VideoGroup> collectGroups(boolean selectAll) {
        ArrayList<VideoGroup> groups = new ArrayList<>();
        DupCleanupState.selectedVideos.clear();
        DupCleanupState.selectedVideoSize = 0L;

        if (groupList != null) {
            for (int g = 0; g < groupList.size(); g++) {
                VideoGroup origGroup = groupList.get(g);
                // The group's enabled flag mirrors the select-all choice.
                origGroup.enabled = selectAll;
                ArrayList<FileInfo> processed = new ArrayList<>();
                for (int f = 0; f < origGroup.items.size(); f++) {
                    FileInfo file = origGroup.items.get(f);
                    // The first file of a group is always kept
                    if (f == 0) {
                        file.isHidden = false;
                        processed.add(file);
                    } else {
                        if (selectAll) {
                            DupCleanupState.selectedVideos.add(file);
                            DupCleanupState.selectedVideoSize += file.size;
                        }
                        file.isHidden = selectAll;
                        processed.add(file);
                    }
                }
                // processed holds the same file objects in the same order, so reassigning items
                // keeps the content while isHidden has been updated on each file.
                origGroup.items = processed;
                groups.add(origGroup);
            }
        }
        return groups;
    }

    /**
     * Rebuilds the selection, then replaces both the adapter and the layout manager. The
     * layoutManager field therefore points at the new one, which onPause and onResume later use.
     * instance must already be set, because it is passed to the adapter.
     */
    public final void setupVideoList(boolean selectAll) {
        new DupImageAct();
        ArrayList<VideoGroup> groups = collectGroups(selectAll);
        adapter = new DupAdapter(instance, instance, this, groups, repository, prefs, 1);
        videoRecycler = findViewById(R.id.video_rv);
        videoRecycler.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        videoRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        logGroupSizes();
    }

    public final void logGroupSizes() {
        if (groupList != null) {
            for (int i = 0; i < groupList.size(); i++) {
                VideoGroup group = groupList.get(i);
                if (group.items.size() > 1) {
                    int size = group.items.size();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CompatUtils.logEvent(GalleryApp.analytics, "DupVidAct_onActivityResult");

        if (resultCode == RESULT_OK && requestCode == 1001) {
            // Both 1001 branches start the cleanup task's deletedUris as a new empty list before
            // touching the groups.
            DuplicateCleanupTask.deletedUris = new ArrayList<>();
            DuplicateCleanupTask task = DuplicateCleanupTask.instance;
            ArrayList<VideoGroup> groups = task.videoGroupList;
            ArrayList<FileInfo> imgList = task.videoGroups;

            try {
                // Each FileInfo in the task's videoGroups names its group by a 1-based count, and
                // files in that group with the same mediaType are removed in place. Any exception
                // ends the loop, and showCleanupResult still runs afterwards.
                for (int k = 0; k < imgList.size(); k++) {
                    FileInfo file = imgList.get(k);
                    int idx = file.count;
                    int mediaType = file.mediaType;

                    // count is 1-based: a count of 3 reads groups.get(2), and a count of 0 throws
                    // into the catch below.
                    VideoGroup matchGroup = groups.get(idx - 1);
                    int groupIdx = matchGroup.count;

                    ArrayList<FileInfo> files = matchGroup.items;
                    for (int j = 0; j < files.size(); j++) {
                        FileInfo f = files.get(j);
                        if (f.mediaType == mediaType) {
                            files.remove(f);
                        }
                    }
                    matchGroup.items = files;
                    matchGroup.enabled = matchGroup.enabled;
                }
            } catch (Exception e) {
                e.getMessage();
            }

            DuplicateCleanupTask.instance.showCleanupResult(this);

        } else if (resultCode == RESULT_CANCELED && requestCode == 1001) {

            DuplicateCleanupTask.deletedUris = new ArrayList<>();
            // On cancel the list is first rebuilt with nothing selected; the same pruning then
            // runs over the task's groups, and each touched group is also disabled.
            setupVideoList(false);

            DuplicateCleanupTask task = DuplicateCleanupTask.instance;
            int k = 0;
            while (true) {
                // The task's list and its size are read again on every pass.
                ArrayList<FileInfo> imgList = task.videoGroups;
                int size = imgList.size();
                if (k >= size) break;
                FileInfo file = imgList.get(k);
                int imageGroup = file.count;
                int imageId = file.mediaType;

                VideoGroup matchGroup = (VideoGroup) task.videoGroupList.get(imageGroup - 1);
                int groupIdx = matchGroup.count;

                ArrayList<FileInfo> files = matchGroup.items;
                for (int j = 0; j < files.size(); j++) {
                    FileInfo f = files.get(j);
                    if (f.mediaType == imageId) {
                        files.remove(f);
                    }
                }
                matchGroup.items = files;
                matchGroup.enabled = false;
                k++;
            }
        }
        // Handle File System Access result
        if (requestCode == 432 && resultCode == RESULT_OK) {
            // data must be non-null on this path. The picked tree's display name must pass
            // ErrorNotifier.isValidSelection before its URI is saved and deletion is retried.
            // Otherwise a toast is shown and the picker opens again with the same code 432, which
            // repeats until a valid folder is picked or the user cancels.
            if (ErrorNotifier.isValidSelection(instance, DocumentFileResolver.fromTreeUri(instance, data.getData()).getName())) {
                DupLogger.saveTreeUri(instance, String.valueOf(data.getData()));
                confirmDelete();
            } else {
                DialogHelper.getInstance().showToast(this, getString(R.string.sel_parent_dir), 1);
                startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 432);
            }
        }
    }


    @Override
    public final void onBackPressed() {
        // Shows an ad and logs the event, then calls finish directly without super.onBackPressed.
        AdManager3.showAd(this, "DupVidAct_onBackPressed");
        GalleryApp.analytics.logEvent("DupVidAct_onBackPressed", new Bundle());
        finish();
    }

    @Override
    public void onClick(View v) {
        // The back icon finishes the activity. The delete icon is debounced and needs at least one
        // selected video, and other view ids are ignored.
        int id = v.getId();
        if (id != R.id.video_back) {
            if (id == R.id.imgdelete) {
                // Ignore taps less than a second apart
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    // The timestamp is updated only when a tap is accepted, so quick repeat taps
                    // do not extend the wait.
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (DupCleanupState.selectedVideos.size() > 0) {
                        confirmDelete();
                    } else {
                        DialogHelper.getInstance().showToast(instance, getString(R.string.sel_one_video), 1);
                    }
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frgt_videos);
        AdManager3.showAd(this, "DupVidAct_onCreate");
        GalleryApp.analytics.logEvent("DupVidAct_onCreate", new Bundle());
        // Caller frames are read but not used
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int idx = 2; idx < Math.min(stack.length, 5); idx++) {
            String line = stack[idx].toString();
        }

        // instance is assigned before DupCleanupState.init, which receives it, and before
        // FilterApplyTask starts.
        instance = this;
        appContext = getApplicationContext();
        DupCleanupState.init(this.repository, instance);
        videoRecycler = findViewById(R.id.video_rv);
        emptyLayout = findViewById(R.id.ll_nodupli);
        deleteButton = findViewById(R.id.imgdelete);
        backButton = findViewById(R.id.video_back);
        toolbar = findViewById(R.id.tool_bar);
        setupToolbar(toolbar);
        deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteButton.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(this);
        videoRecycler.setLayoutManager(layoutManager);

        try {
            // The filter task starts with mode 1; any exception thrown while starting it is
            // ignored.
            new FilterApplyTask(this, 1).execute("");
        } catch (Exception ignored) {
        }
        // Load the ad banner
        bannerLayout = findViewById(R.id.ll_banner);
        TextView bannerText = findViewById(R.id.banner_txt);
        adFrame = findViewById(R.id.frm_layout);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        adTextLayout = findViewById(R.id.ad_txt);
        // Chooses the banner. If the gallery flag is "yes" and the exit flag is also "yes", the
        // promo card shows when the app list has entries, otherwise the text placeholder. If only
        // the gallery flag is "yes", the AdMob banner loads when the network is available,
        // otherwise the placeholder. If the gallery flag is not "yes", the whole frame is hidden.
        // Both flags must be non-null for equals to run.
        if (AdConfig.galleryEnabledFlag.equals("yes")) {
            if (AdConfig.exitEnabledFlag.equals("yes")) {
                if (RemoteAdManager.listeners != null && RemoteAdManager.listeners.size() > 0) {
                    showAppBanner();
                } else {
                    shimmerLayout.setVisibility(View.GONE);
                    adTextLayout.setVisibility(TextView.VISIBLE);
                }
            } else {
                if (AdConfig.isNetworkAvailable(this)) {
                    loadAdBanner(this, AdConfig.rewardedAdUnitId, bannerLayout);
                } else {
                    shimmerLayout.setVisibility(View.GONE);
                    adTextLayout.setVisibility(TextView.VISIBLE);
                }
            }


        } else {
            adFrame.setVisibility(View.GONE);
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates into the menu passed in, then forces icons on the toolbar's menu. This needs
        // setupToolbar to have run in onCreate and the toolbar menu to be a MenuBuilder.
        getMenuInflater().inflate(R.menu.m_settings2, menu);
        ((MenuBuilder) toolbar.getMenu()).setOptionalIconsVisible(true);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Rescan clears scanCache, opens ScanningVideoAct with a slide animation and finishes this
        // screen. Select-all and deselect-all rebuild the list through setupVideoList, and any
        // other item goes to the superclass.
        if (item.getItemId() == R.id.m_rescan) {
            scanCache.clear();
            Intent intent = new Intent(instance, ScanningVideoAct.class);
            intent.setFlags(268435456);
            instance.startActivity(intent, ActivityOptions.makeCustomAnimation(instance, R.anim.slide_inleft, R.anim.slide_outright).toBundle());
            instance.finish();
            return true;
        } else if (item.getItemId() == R.id.m_selectall) {
            setupVideoList(true);
            return true;
        } else if (item.getItemId() != R.id.m_deselectall) {
            return super.onOptionsItemSelected(item);
        } else {
            setupVideoList(false);
            return true;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        CompatUtils.logEvent(GalleryApp.analytics, "DupVidAct_onPause");
        // On an empty list this gives RecyclerView.NO_POSITION, which is -1, and onResume treats
        // that as nothing saved.
        savedPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = videoRecycler.getChildAt(0);
        // The offset is measured from inside the padding. Example: a first child whose top is 40
        // px, with 16 px top padding, stores 24; with no child it stores 0.
        savedOffset = firstVisibleView != null ? firstVisibleView.getTop() - videoRecycler.getPaddingTop() : 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        CompatUtils.logEvent(GalleryApp.analytics, "DupVidAct_onResume");
        // Restore the scroll position saved in onPause
        if (savedPosition != -1) {
            layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
        }
    }

    /**
     * groupCount is the number of selected files. Exactly one file uses the singular dialog text;
     * any other count, including zero, uses the plural. The 432 path reaches this without the
     * empty check that onClick makes. Both branches pass the same selection, total size and groups
     * to DuplicateCleanupTask.
     */
    public final void confirmDelete() {
        int groupCount = DupCleanupState.selectedVideos.size();
        if (groupCount == 1) {
            Context ctx = appContext;
            getString(R.string.DELETE_MSG_VIDEO_SINGLE);
            new DuplicateCleanupTask(ctx, instance, null, this,
                    getString(R.string.DELETE_DIALOG_MSG_VIDEO_SINGLE),
                    null, DupCleanupState.selectedVideos, DupCleanupState.selectedVideoSize, null, DupCleanupState.videoGroups)
                    .execute(new Void[0]);
        } else {
            Context ctx = appContext;
            getString(R.string.DELETE_MSG_VIDEOS);
            new DuplicateCleanupTask(ctx, instance, null, this,
                    getString(R.string.DELETE_DIALOG_MSG_VIDEOS),
                    null, DupCleanupState.selectedVideos, DupCleanupState.selectedVideoSize, null, DupCleanupState.videoGroups)
                    .execute(new Void[0]);
        }
    }
}
