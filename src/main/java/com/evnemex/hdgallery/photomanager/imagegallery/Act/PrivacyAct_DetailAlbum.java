/*
 * Displays the media of one private album and runs copy, move, move-out, delete, share and add on
 * the current selection (hashSel). Loading goes through AlbumLoader keyed by the album id, or by
 * "dataChanged_" plus the id for reloads. Menu items launch picker activities with action codes,
 * and doCopy, doMove and doMoveOut receive the chosen destination album and run the transfer
 * through MediaActionManager. Each completed operation posts AlbumDeletedEvent or
 * AlbumChangedEvent on the default EventBus. The subscriber methods either prune the adapter at
 * once or set dataChng so onResume reloads. Share produces temporary files kept in mTmps, deleted
 * on request code 108's result and in onDestroy.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.PrivacyMedia_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.PrivacyDetailAlbum_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.ItemModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumPaths;
import com.evnemex.hdgallery.photomanager.imagegallery.ShareFileTask;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumChangedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumDeletedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.FilesResultListener;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaAddedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaResultListener;
import com.evnemex.hdgallery.photomanager.imagegallery.AppState;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaCache;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaActionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivacyAct_DetailAlbum extends Act_BasePrivacyDetail implements MediaResultListener {
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The view's on-screen position is sent as extra_transition_x and extra_transition_y. For
     * example, a tile at (120, 640) puts those two ints in the intent for the opening transition.
     */
    public static void startWithTransition(Activity activity, View view, AlbumModel albumModel) {
        Intent intent = new Intent(activity, PrivacyAct_DetailAlbum.class);
        intent.putExtra("extra_album", albumModel);
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        intent.putExtra("extra_transition_x", loc[0]);
        intent.putExtra("extra_transition_y", loc[1]);
        activity.startActivity(intent);
    }

    /**
     * Holds the temporary files from the latest share, replaced on each share and emptied once
     * they are deleted.
     */
    public ArrayList<File> mTmps = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        MediaActionManager.currentScreen = "PrivacyDetail";
        rvtoolbar.inflateMenu(R.menu.am_detail_album_privacy);
        toolbar.inflateMenu(R.menu.m_detail_privacy);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationIcon(R.drawable.dr_back_white);
        rvtoolbar.setNavigationIcon(R.drawable.dr_close_white);
        tvToolbar.setTextColor(Color.parseColor("#FFFFFFFF"));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("PG_PrivacyAct_DetailAlbum", bundle);
    }

    @Override
    public PrivacyMedia_Adap getDetailAlbumAdapter() {
        Configuration configuration = getResources().getConfiguration();
        int column = getColumn(configuration);
        return new PrivacyDetailAlbum_Adap(mAct, glideRequests, albumModel, configuration, column, this);
    }

    @Override
    public boolean isNeedPassScreen() {
        return true;
    }

    @Override
    public int getSysViewColor() {
        return ColorUtils.getColor(mAct, R.color.colorToolbarSecure);
    }

    @Override
    public void reLoad() {
        // The "dataChanged_" prefix gives reloads a key distinct from startLoad's. For example,
        // album id "42" loads under "dataChanged_42" instead of "42".
        AlbumLoader.loader.load("dataChanged_" + albumModel.getId(), albumModel, 0, 5, this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every item returns false, including ones not listed. The listed items either start
        // another screen or run on the current selection.
        switch (item.getItemId()) {
            case R.id.m_copy_to:
                PrivacyAct_AlbumPicker.PriActstart(this.mAct, 2, "PriImgPagerAct");
                return false;
            case R.id.m_move_to:
                PrivacyAct_AlbumPicker.PriActstart(this.mAct, 1, "PriImgPagerAct");
                return false;
            case R.id.m_move_out:
                // Move-out and add use the regular Act_AlbumPicker with codes 7 and 5. Add also
                // passes this album's path.
                Act_AlbumPicker.OtherIntent(this.mAct, 7);
                return false;
            case R.id.m_delete:
                // This activity is the result listener, so onResultMedias below receives the
                // deleted items.
                MediaActionManager.getInstance().delete(mAct, hashSel, this, true);
                return false;
            case R.id.m_share:
                share();
                return false;
            case R.id.m_select_all:
                selectAll();
                return false;
            case R.id.m_find_large_file:
                onFindLargeSize();
                return false;
            case R.id.m_add:
                Act_AlbumPicker.OtherIntent(this.mAct, 5, albumModel.getPath());
                return false;
        }
        return false;
    }

    @Override
    public void startPager(View view, int pos) {
        PrivacyAct_ImagePager.startWithTran(this, view, albumModel, mDetailAlbumAdap.getMedias().get(pos));
    }

    @Override
    public void startLoad() {
        AlbumLoader.loader.load(albumModel.getId(), albumModel, 0, 5, this);
    }

    public final void share() {
        // Zero selected items only shows a toast.
        if (hashSel.size() <= 0) {
            Toast.makeText(this, getString(R.string.sel_vid_img), Toast.LENGTH_SHORT).show();
            return;
        }
        // The count is checked before sizes. For example, 11 selected items get the limit dialog
        // even if every file is small.
        if (hashSel.size() <= PRIVACY_LIMIT_SHARE_NUMBER) {
            ArrayList<ItemModel> models = new ArrayList<>(hashSel.values());
            for (ItemModel item : models) {
                MediaModel model = (MediaModel) item;
                // Any single item over 100 MiB (104,857,600 bytes) stops the whole share with a
                // warning dialog. For example, three items with one at 150 MiB share nothing.
                if (model.getSize() > MEGABYTE * 100) {
                    DialogHelper.getInstance().showDialog(mAct, 1, getString(R.string.warning_share_pri_msg, AppState.formatSize(100 * MEGABYTE)));
                    return;
                }
            }
            MediaActionManager.getInstance();
            // ShareFileTask turns the selection into files. They are converted to Uris through
            // AppState.toUri and handed to AppState.shareFiles.
            new ShareFileTask(mAct, hashSel, new FilesResultListener() {
                @Override
                public void onResult(ArrayList<File> files) {
                    // Keeping the returned files lets onActivityResult and onDestroy delete them
                    // afterwards.
                    mTmps = files;
                    ArrayList<Uri> uriList = new ArrayList<>();
                    for (File file : files) {
                        uriList.add(AppState.toUri(mAct, file.getAbsolutePath()));
                    }
                    AppState.shareFiles(mAct, uriList);
                }
            }).execute();
        } else {
            DialogHelper.getInstance().showDialog(mAct, 1, getString(R.string.limit_share_photos_msg, String.valueOf(PRIVACY_LIMIT_SHARE_NUMBER)));
        }
    }

    /**
     * Both limits are ints. MEGABYTE * 100 still fits well inside int range.
     */
    private static final int MEGABYTE = 1024 * 1024;
    private static final int PRIVACY_LIMIT_SHARE_NUMBER = 10;

    @Override
    public void onResultMedias(ArrayList<MediaModel> list) {
        MediaCache mediaCache = MediaCache.getInstance();
        String id = albumModel.getId();
        // Deleted items are removed from the cached list for this album id, if one is cached, so
        // later cache reads do not bring them back.
        WeakHashMap map = (WeakHashMap) mediaCache.albumMedias;
        if (map.containsKey(id)) {
            ((ArrayList) map.get(id)).removeAll(list);
        }
        // Hides the selection toolbar before posting, then AlbumDeletedEvent carries this album
        // and the removed items to eventDeleted.
        showRvToolbar(false);
        AlbumDeletedEvent event = new AlbumDeletedEvent();
        event.album = albumModel;
        event.list = list;
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDeleted(AlbumDeletedEvent event) {
        // After removing the event's items from the adapter, the empty view is shown once no items
        // remain.
        mDetailAlbumAdap.rmvMedias(event.list);
        if (!isHashItems()) {
            showViewEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAlbumChanged(AlbumChangedEvent event) {
        // Only marks the data stale. The reload happens in onResume, so a change posted while
        // another screen is in front costs one reload on return.
        dataChng = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventEdited(MediaAddedEvent event) {
        // Refreshes from MediaCache's list for this album rather than querying storage again.
        ArrayList<MediaModel> cacheMedias = MediaCache.getInstance().getCachedMedias(albumModel.getId());
        updateMedias(cacheMedias);
    }

    @Override
    public void doCopy(final AlbumModel albumModel) {
        MediaActionManager.getInstance().transfer(mAct, 1, hashSel, albumModel.getName(), albumModel.getPath(), new MediaResultListener() {
            @Override
            public void onResultMedias(ArrayList<MediaModel> list) {
                // Copy target and current album are compared by name, not id. A copy into a
                // same-named album reloads this screen, and any other target gets an
                // AlbumChangedEvent.
                if (albumModel.getName().equals(PrivacyAct_DetailAlbum.this.albumModel.getName())) {
                    reLoad();
                } else {
                    AlbumChangedEvent event = new AlbumChangedEvent();
                    event.album = albumModel;
                    EventBus.getDefault().post(event);
                }
                showRvToolbar(false);
            }
        });
    }

    @Override
    public void doMove(final AlbumModel albumModel) {
        // Moving into the album it came from transfers nothing and only closes the selection
        // toolbar.
        if (!this.albumModel.getId().equals(albumModel.getId())) {
            MediaActionManager.getInstance().transfer(mAct, 2, hashSel, albumModel.getName(), albumModel.getPath(), new MediaResultListener() {
                @Override
                public void onResultMedias(ArrayList<MediaModel> list) {
                    AlbumDeletedEvent event = new AlbumDeletedEvent();
                    event.album = PrivacyAct_DetailAlbum.this.albumModel;
                    event.list = list;
                    EventBus.getDefault().post(event);
                    AlbumChangedEvent albumChangedEvent = new AlbumChangedEvent();
                    albumChangedEvent.album = albumModel;
                    EventBus.getDefault().post(albumChangedEvent);
                    showRvToolbar(false);
                }
            });
        } else {
            showRvToolbar(false);
        }
    }

    @Override
    public void doMoveOut(final AlbumModel albumModel) {
        // Move-out reports the same two events as a move: items deleted from this album and a
        // change to the destination album.
        MediaActionManager.getInstance().moveOut(mAct, hashSel, albumModel.getPath(), new MediaResultListener() {
            @Override
            public void onResultMedias(ArrayList<MediaModel> list) {
                AlbumDeletedEvent event = new AlbumDeletedEvent();
                event.album = PrivacyAct_DetailAlbum.this.albumModel;
                event.list = list;
                EventBus.getDefault().post(event);
                AlbumChangedEvent albumChangedEvent = new AlbumChangedEvent();
                albumChangedEvent.album = albumModel;
                EventBus.getDefault().post(albumChangedEvent);
                showRvToolbar(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventLogger.logEvent(GalleryApp.analytics, "PrivacyActDetailAlbum_onDestroy",
                "PrivacyActDetailAlbum_onDestroy");
        // Resets the static show11data on Act_AlbumPicker to 0 when this screen is destroyed.
        Act_AlbumPicker.show11data = 0;
        // Deletes any share temp files still held, then clears AlbumPaths.
        if (mTmps != null && mTmps.size() > 0) {
            for (File file : mTmps) {
                file.delete();
            }
            mTmps.clear();
        }
        AlbumPaths.clear();
    }

    @Override
    public void onResume() {
        EventLogger.logEvent(GalleryApp.analytics, "PrivacyActDetailAlbum_onResume",
                "PrivacyActDetailAlbum_onResume");
        // The flag is cleared before reloading, so each batch of change events leads to one
        // reload, and the reload runs before super.onResume.
        if (dataChng) {
            dataChng = false;
            reLoad();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventLogger.logEvent(GalleryApp.analytics, "PrivacyActDetailAlbum_onActivityResult",
                "PrivacyActDetailAlbum_onActivityResult");
        // A result for request 108 deletes the temporary share files and empties mTmps. Other
        // request codes are left to super.
        if (requestCode == 108) {
            if (mTmps != null && mTmps.size() > 0) {
                for (File file : mTmps) {
                    file.delete();
                }
                mTmps.clear();
            }
        }
    }
}
