/*
 * Shows groups of duplicate images in a RecyclerView, lets the user select or deselect the extra
 * copies, and starts their deletion through DuplicateCleanupTask. Selection lives in shared static
 * state: rebuildGroups writes DupCleanupState.selectedFiles and selectedSize, and deleteSelected
 * hands both, with DupCleanupState.photoGroups, to the cleanup task. onActivityResult then applies
 * the outcome of a delete request (code 1001) or a folder pick (code 432) to the task's group
 * list. onCreate must run first, because it sets the static instance that loadAdapter, showStatus,
 * deleteSelected and the menu use. A banner area is filled either with a promoted-app card or an
 * AdMob adaptive banner, chosen from AdConfig flags.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.google.android.gms.ads.AdView;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import androidx.appcompat.view.menu.MenuBuilder;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaFileInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ParsedEntry;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.ErrorNotifier;
import com.evnemex.hdgallery.photomanager.imagegallery.RemoteAdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.DuplicateCleanupTask;
import com.evnemex.hdgallery.photomanager.imagegallery.DocumentFileResolver;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.DisplayOptions;
import com.evnemex.hdgallery.photomanager.imagegallery.UiUpdateRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.AppLinkClickListener5;
import com.evnemex.hdgallery.photomanager.imagegallery.FilterApplyTask;
import com.evnemex.hdgallery.photomanager.imagegallery.AdLoadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.AdConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.DupCleanupState;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager3;
import com.evnemex.hdgallery.photomanager.imagegallery.ConverterMap;
import com.evnemex.hdgallery.photomanager.imagegallery.SerializableMarker2;
import com.evnemex.hdgallery.photomanager.imagegallery.DupAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.AnimationHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only one activity is reachable through the static field instance, which onCreate overwrites on
 * each creation; several methods use it instead of this.
 */
public class DupImageAct extends BaseActivity3 implements SerializableMarker2, View.OnClickListener {
    public Context appContext;
    public DupAdapter adapter;
    public Long selectedSize;
    public TextView deleteButton;
    public ImageView backButton;
    public Toolbar toolbar;

    public static RecyclerView recyclerView;
    public LinearLayout noDuplicatesLayout;
    /**
     * Read by rebuildGroups and checkGroups, both of which return early or skip work when it is
     * null. Each ParsedEntry's items hold MediaFileInfo entries, and position 0 is the copy that
     * is kept.
     */
    public static ArrayList dupGroups;
    public static DupImageAct instance;
    public LinearLayoutManager layoutManager;
    /**
     * -1 means no position is saved; onResume scrolls only when this differs from -1. Being
     * static, the value outlives a single activity instance.
     */
    public static int savedScrollPosition = -1;
    public static int savedScrollOffset = -1;
    public ArrayList tempList;
    public LinearLayout bannerLayout;
    public AdView adView;
    public FrameLayout adFrameLayout;
    public LinearLayout adTextLayout;
    public static ArrayList allDupFiles;
    // The groups the list shows after a delete (DuplicateCleanupTask.refreshImageAdapter).
    public static ArrayList groupList;
    public long lastClickTime;
    /**
     * Cleared when the user asks for a rescan from the menu.
     */
    public static final HashMap selectedPaths = new HashMap();
    public final ConverterMap converterMap;
    public final DisplayOptions mediaSource;

    /**
     * Runs before onCreate, so converterMap and mediaSource come from the shared singletons and
     * the selection size starts at zero.
     */
    public DupImageAct() {
        ArrayList paths = DupCleanupState.selectedFiles;
        this.converterMap = ConverterMap.getInstance();
        this.selectedSize = 0L;
        this.mediaSource = DupCleanupState.getDisplayOptions();
    }
    public ShimmerFrameLayout shimmerLayout;


    /**
     * The context is cast to DupImageAct for AdLoadListener, so callers must pass this activity or
     * the cast throws ClassCastException. The request carries AdConfig's content rating under the
     * max_ad_content_rating extra. getAdSize must run after bannerLayout exists, because it reads
     * that layout's width.
     */
    public final void loadBannerAd(Context dupImageAct, String adUnitId, LinearLayout bannerLayout) {
        adView = new AdView(dupImageAct);
        adView.setAdUnitId(adUnitId);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.adRatingContent);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
        adView.setAdListener(new AdLoadListener(this, bannerLayout, (DupImageAct) dupImageAct, 0));
    }
    /**
     * A direct ACTION_VIEW is tried first; if no app handles it, the same URI is offered through a
     * chooser. An exception thrown by that second start goes to the caller.
     */
    public final void openUrl(Context context, String url) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null);
            context.startActivity(intent);
        }
    }


    /**
     * Replaces everything in bannerLayout with a fresh banner_clone card. If the promoted-app list
     * is null or empty, the card stays inflated but unfilled.
     */
    public final void showMoreAppBanner() {
        shimmerLayout.setVisibility(View.GONE);

        View ad_app_install = getLayoutInflater().inflate(R.layout.banner_clone, null);

        ImageView appIcon = ad_app_install.findViewById(R.id.app_icon);
        TextView appTitle = ad_app_install.findViewById(R.id.app_title);
        TextView appDes = ad_app_install.findViewById(R.id.app_des);
        TextView appInstall = ad_app_install.findViewById(R.id.button_action);

        bannerLayout.removeAllViews();
        bannerLayout.addView(ad_app_install);

        if (RemoteAdManager.listeners == null || RemoteAdManager.listeners.isEmpty()) {
            return;
        }

        // Rotate through the promoted apps on each banner
        AdConfig.currentAdIndex++;

        // Example: with 3 apps and the index at 2, the increment gives 3, which equals the size,
        // so the index wraps to 0.
        if (RemoteAdManager.listeners.size() == AdConfig.currentAdIndex) {
            AdConfig.currentAdIndex = 0;
        }

        // Catches indexes the wrap above misses, such as a negative value or one left over after
        // the list shrank. For example, with index 5 and 3 apps, the increment gives 6, which is
        // not equal to 3, so this check resets it to 0.
        if (AdConfig.currentAdIndex < 0 || AdConfig.currentAdIndex >= RemoteAdManager.listeners.size()) {
            AdConfig.currentAdIndex = 0;
        }

        int finalInx = AdConfig.currentAdIndex;

        Glide.with(GalleryApp.instance).load(((Moreapp_data) RemoteAdManager.listeners.get(finalInx)).getAppIcon()).into(appIcon);
        appTitle.setText(((Moreapp_data) RemoteAdManager.listeners.get(finalInx)).getAppName());
        appDes.setText(((Moreapp_data) RemoteAdManager.listeners.get(finalInx)).getAppDescription());
        appInstall.setText("Install");

        // The card and its button get separate listeners with the same app index; only their last
        // argument (0 or 1) differs.
        ad_app_install.setOnClickListener(new AppLinkClickListener5(DupImageAct.this, finalInx, 0));
        appInstall.setOnClickListener(new AppLinkClickListener5(DupImageAct.this, finalInx, 1));
    }

    // The first file of each group is always kept; the others follow selectAll.
    public static ArrayList rebuildGroups(boolean selectAll) {
        // Each call resets the shared selection: selectedFiles is cleared, selectedSize goes
        // to 0, and both are refilled only when selectAll is true.
        ArrayList newGroups = new ArrayList();
        DupCleanupState.selectedFiles.clear();
        DupCleanupState.selectedSize = 0L;
        if (dupGroups != null) {
            for (int g = 0; g < dupGroups.size(); g++) {
                ParsedEntry group = (ParsedEntry) dupGroups.get(g);
                group.enabled = selectAll;

                ArrayList items = group.items;
                ArrayList updatedItems = new ArrayList();

                // Example: for a group of three with selectAll true, item 0 stays disabled and
                // unselected, while items 1 and 2 are enabled and both appended to selectedFiles.
                // With false, all three end up disabled and nothing is added.
                for (int i = 0; i < items.size(); i++) {
                    MediaFileInfo item = (MediaFileInfo) items.get(i);

                    if (i == 0) {

                        item.enabled = false;
                        updatedItems.add(item);
                    }
                     else {
                        if (selectAll) {
                            DupCleanupState.selectedFiles.add(item);
                            // Each selected item's timestamp field is added to selectedSize.
                            DupCleanupState.selectedSize += item.timestamp;

                        }

                        item.enabled = selectAll;
                        updatedItems.add(item);
                    }
                }

                // The groups are changed in place, so dupGroups keeps the new flags too. The
                // returned list holds the same group objects, not copies.
                group.items = updatedItems;
                newGroups.add(group);
            }
        }
        newGroups.size();
        return newGroups;
    }

    /**
     * Posts UiUpdateRunnable, with this activity and the code a, to the UI thread of instance. Any
     * exception, including a NullPointerException when instance is null, is swallowed, so the call
     * then does nothing.
     */
    public final void showStatus(int a) {

        try {
            instance.runOnUiThread(new UiUpdateRunnable(this, a));
        } catch (Exception e) {
        }
    }

    /**
     * Each call rebuilds the groups, so the shared selection is reset before the adapter sees it.
     * The RecyclerView is looked up again and given a new LinearLayoutManager, and onPause reads
     * that manager later.
     */
    public final void loadAdapter(boolean selectAll) {
        DupImageAct dupImageAct = instance;

        DupVideoAct dupVideoAct = new DupVideoAct();

                this.adapter = new DupAdapter(dupImageAct, dupImageAct, this, rebuildGroups(selectAll), this.converterMap, this.mediaSource, 0);

        recyclerView = findViewById(R.id.img_rv);
        this.layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        checkGroups();
    }
    private  AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The layout width is 0 until bannerLayout has been measured. In that case the full screen
        // width is used.
        float adWidthPixels = bannerLayout.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // The adaptive banner API takes dp. Example: 1080 px at density 2.75 gives 392.7, which
        // truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public final void checkGroups() {
        if (dupGroups == null) {
            return;
        }
        for (int g = 0; g < dupGroups.size(); g++) {
            ParsedEntry group = (ParsedEntry) dupGroups.get(g);
            if (group.items.size() > 1) {
                group.items.size();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CompatUtils.logEvent(GalleryApp.analytics, "DupImageAct_onActivityResult");
        // -1 is Activity.RESULT_OK. Only then are the deleted entries taken out of the task's
        // group list before showCleanupResult redraws.
        if (resultCode == -1 && requestCode == 1001) {
            DuplicateCleanupTask.deletedUris = new ArrayList();

            DuplicateCleanupTask task = DuplicateCleanupTask.instance;
            // Each entry in photoGroups names a file by a 1-based group index and its count value.
            // Example: index 2 with count 7 looks in photoGroupList.get(1) and removes the first
            // item whose count is 7.
            for (int j = 0; j < task.photoGroups.size(); j++) {
                MediaFileInfo photoTemp = (MediaFileInfo) task.photoGroups.get(j);
                int index = photoTemp.index;
                int conunt = photoTemp.count;

                ParsedEntry parsedEntry = (ParsedEntry) task.photoGroupList.get(index - 1);
                ArrayList filesList = parsedEntry.items;
                for (int k = 0; k < filesList.size(); k++) {
                    MediaFileInfo photo = (MediaFileInfo) filesList.get(k);
                    if (photo.count == conunt) {
                        filesList.remove(photo);
                        break;
                    }
                }
                // A group emptied by the removal is dropped from photoGroupList, so
                // showCleanupResult no longer sees it.
                if (filesList.isEmpty()) {
                    task.photoGroupList.remove(parsedEntry);
                } else {
                    parsedEntry.items = filesList;
                }
                boolean z = parsedEntry.enabled;
            }
            DuplicateCleanupTask.instance.showCleanupResult(this);

        } else if (resultCode == 0 && requestCode == 1001) {
            DuplicateCleanupTask.deletedUris = new ArrayList();
            loadAdapter(false);

            DuplicateCleanupTask task = DuplicateCleanupTask.instance;
            for (int j = 0; j < task.photoGroups.size(); j++) {
                MediaFileInfo photoTemp = (MediaFileInfo) task.photoGroups.get(j);
                int index = photoTemp.index;
                int conunt = photoTemp.count;

                ParsedEntry parsedEntry = (ParsedEntry) task.photoGroupList.get(index - 1);
                ArrayList filesList = parsedEntry.items;
                for (int k = 0; k < filesList.size(); k++) {
                    MediaFileInfo photo = (MediaFileInfo) filesList.get(k);
                    if (photo.count == conunt) {
                        filesList.remove(photo);
                    }
                }
                parsedEntry.items = filesList;
                parsedEntry.enabled = false;
            }
        }

        ArrayList paths = DupCleanupState.selectedFiles;
        // Expects data to carry the picked tree URI. The folder is checked by its resolved path: a
        // valid folder has its URI saved and the deletion restarted. Otherwise a toast is shown
        // and the picker is reopened with the same request code, so this repeats until a valid
        // folder is picked or the picker returns a result other than OK.
        if (requestCode == 432 && resultCode == Activity.RESULT_OK) {
            Uri treeUri = data.getData();
            DupImageAct dupImageAct = instance;
            String str = DocumentFileResolver.fromTreeUri(dupImageAct, treeUri).getPath();
            if (ErrorNotifier.isValidFolder(dupImageAct, str)) {
                DupLogger.saveTreeUri(instance, String.valueOf(data.getData()));
                deleteSelected();
                return;
            }
            DialogHelper.getInstance().getClass();
            DialogHelper.showToast(this, getString(R.string.sel_parent_dir), 1);
            startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 432);
        }
    }

    /**
     * An ad is shown and the event is logged, then the activity is finished directly.
     */
    @Override
    public final void onBackPressed() {

        AdManager3.showAd(this,"DupImageAct_onBackPressed");

        Bundle dupImageAct_onBackPressed = new Bundle();
        GalleryApp.analytics.logEvent("DupImageAct_onBackPressed", dupImageAct_onBackPressed);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener; the delete button uses
        // ClickHandler with code 6.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frgt_images);

        AdManager3.showAd(this,"DupImageAct_onCreate");

        CompatUtils.logEvent(GalleryApp.analytics, "DupImageAct_onCreate");
        // Must be set before DupCleanupState.init, which receives it, and before any method that
        // reaches the activity through instance.
        instance = this;
        appContext = getApplicationContext();
        DupCleanupState.init(this.converterMap, instance);
        recyclerView = findViewById(R.id.img_rv);
        this.noDuplicatesLayout = findViewById(R.id.ll_nodupli);
        this.deleteButton = findViewById(R.id.imgdelete);
        this.backButton = findViewById(R.id.img_back);
        Toolbar findViewById = findViewById(R.id.tool_bar);
        this.toolbar = findViewById;
        setupToolbar(findViewById);
        this.deleteButton.setOnClickListener(new ClickHandler(this, 6));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.layoutManager = linearLayoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);
        this.backButton.setOnClickListener(this);

        try {
            // Starts the task with one empty string argument; any exception thrown while starting
            // it is ignored.
            new FilterApplyTask(this, 0).execute(new String[]{""});
        } catch (Exception e) {
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            stackTrace[i].toString();
        }


        bannerLayout = findViewById(R.id.ll_banner);
        TextView text_ads = findViewById(R.id.banner_txt);
        adFrameLayout = findViewById(R.id.frm_layout);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        adTextLayout = findViewById(R.id.ad_txt);

        // slideshowEnabledFlag must be "yes" for the ad frame to stay visible. Within it,
        // exitEnabledFlag "yes" picks the promoted-app card when apps are loaded. Otherwise an
        // AdMob banner is loaded if the network is up, and if nothing can be shown the text
        // placeholder appears. Both flags must be non-null, or equals throws.
        if (AdConfig.slideshowEnabledFlag.equals("yes")) {
            if (AdConfig.exitEnabledFlag.equals("yes")) {
                if (RemoteAdManager.listeners != null && RemoteAdManager.listeners.size() > 0) {
                    showMoreAppBanner();

                } else {
                    shimmerLayout.setVisibility(View.GONE);
                    adTextLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (AdConfig.isNetworkAvailable(DupImageAct.this)) {
                    loadBannerAd(DupImageAct.this, AdConfig.largeNativeAdUnitId, bannerLayout);
                 } else {
                    shimmerLayout.setVisibility(View.GONE);
                    adTextLayout.setVisibility(View.VISIBLE);
                }
            }

        } else {
            adFrameLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_settings1, menu);
        ((MenuBuilder) this.toolbar.getMenu()).setOptionalIconsVisible(true);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // A rescan clears selectedPaths, opens ScanningImageAct with a slide animation and
        // finishes this activity. Select all and deselect all rebuild the adapter with the
        // matching flag, and any other item goes to super.
        if (itemId == R.id.m_rescan) {
            ArrayList paths = DupCleanupState.selectedFiles;
            selectedPaths.clear();
            Intent intent = new Intent(instance, ScanningImageAct.class);
            intent.setFlags(268435456);
            Context context = instance;
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_inleft, R.anim.slide_outright).toBundle());
            instance.finish();
            return true;
        } else if (itemId == R.id.m_selectall) {
            loadAdapter(true);
            return true;
        } else if (itemId != R.id.m_deselectall) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            loadAdapter(false);
            return true;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        CompatUtils.logEvent(GalleryApp.analytics, "DupImageAct_onPause");
        // On an empty list both values become the no-item case: the position is -1 from
        // RecyclerView and the offset is 0, since there is no first child. onResume then skips the
        // restore.
        savedScrollPosition = this.layoutManager.findFirstVisibleItemPosition();
        View view = recyclerView.getChildAt(0);
        // The offset is the first child's top edge minus the list's top padding. Example: a top of
        // 40 px with 16 px of padding gives 24.
        savedScrollOffset = view != null ? view.getTop() - recyclerView.getPaddingTop() : 0;

    }

    @Override
    public final void onResume() {
        super.onResume();
        CompatUtils.logEvent(GalleryApp.analytics, "DupImageAct_onResume");
        // Restore the scroll position saved in onPause
        if (savedScrollPosition != -1) {
            LinearLayoutManager manager = this.layoutManager;
            int i = savedScrollOffset;
            manager.scrollToPositionWithOffset(savedScrollPosition, i);
        }

    }

    /**
     * Exactly one selected file picks the singular dialog text; zero or several pick the plural
     * text. Both branches pass the live selectedFiles list, the current selectedSize and
     * DupCleanupState.photoGroups to a new DuplicateCleanupTask.
     */
    public final void deleteSelected() {
        ArrayList paths = DupCleanupState.selectedFiles;
        if (paths.size() == 1) {
            Context context = appContext;
            DupImageAct dupImageAct = instance;
            String string = getString(R.string.DELETE_MSG_PHOTO_SINGLE);
            new DuplicateCleanupTask(context, dupImageAct, this, null, getString(R.string.DELETE_DIALOG_MSG_PHOTO_SINGLE), paths, null, DupCleanupState.selectedSize, DupCleanupState.photoGroups, null).execute(new Void[0]);
            return;
        }
        Context context2 = appContext;
        DupImageAct dupImageAct2 = instance;
        String string2 = getString(R.string.DELETE_MSG_PHOTOS);
        new DuplicateCleanupTask(context2, dupImageAct2, this, null, getString(R.string.DELETE_DIALOG_MSG_PHOTOS), paths, null, DupCleanupState.selectedSize, DupCleanupState.photoGroups, null).execute(new Void[0]);
    }
}
