/*
 * Shows a pager over the media of one private album and handles the toolbar and bottom-bar actions
 * on the current item. Moving, copying, deleting and editing hand work to MediaActionManager, the
 * album pickers or background LoadTasks, and their results come back through onActivityResult,
 * onResultMedias or onResultEdit. Those callbacks update the shared mediaModels list and the
 * MediaCache maps, refresh the adapter and post EventBus events. The tmpFile field is shared by
 * wallpaper, edit-via and share: each copies the media to a temporary file and stores it there,
 * and request code 108 or onDestroy deletes it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnemex.hdgallery.photomanager.imagegallery.Ads.Gal_Glob;
import com.evnemex.hdgallery.photomanager.imagegallery.AdPolicy;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumChangedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumCreator;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumDeletedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumPaths;
import com.evnemex.hdgallery.photomanager.imagegallery.AppState;
import com.evnemex.hdgallery.photomanager.imagegallery.BackgroundTaskRunner;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.FilesResultListener;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.ItemModelFactory;
import com.evnemex.hdgallery.photomanager.imagegallery.LoadTask;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaActionManager;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaAddedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaCache;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaResultListener;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaType2;
import com.evnemex.hdgallery.photomanager.imagegallery.OnReloadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.ShareFileTask;
import com.evnemex.hdgallery.photomanager.imagegallery.TransitionHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Pager for a private album; it also acts as the MediaResultListener for delete and some move
 * results, and as the OnReloadListener for album reloads.
 */
public class PrivacyAct_ImagePager extends Act_BasePrivacyPager implements MediaResultListener, OnReloadListener {
    private LinearLayout adContainerView;
    public AdView adview_google_inline;

    /**
     * Public and never read in this class.
     */
    public boolean failed_ad_inline = false;
    private LinearLayout lytTemp;
    private TextView banner_txt;
    FirebaseAnalytics analytics;

    /**
     * Latest temporary copy made for wallpaper, edit-via or share. It is overwritten by each new
     * action and deleted on request code 108 or in onDestroy.
     */
    public File tmpFile;

    /**
     * Opens the pager on the given album with the tapped media preselected by id. The transition
     * is built from the imgMedia view inside sharedView, keyed by the media id, so sharedView must
     * contain that view.
     */
    public static void startWithTran(Activity activity, View sharedView, AlbumModel album, MediaModel media) {
        Intent intent = new Intent(activity, PrivacyAct_ImagePager.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_id_selected", media.getId());
        activity.startActivity(intent, TransitionHelper.makeOptions(activity,
                (ImageView) sharedView.findViewById(R.id.imgMedia), media.getId()).toBundle());
    }

    /**
     * Looks up the banner container views, then passes this activity to Gal_Glob.isConnected; the
     * returned value is not used.
     */
    public void InlineAds() {
        lytTemp = (LinearLayout) findViewById(R.id.lytTemp);
        banner_txt = findViewById(R.id.banner_txt);
        adContainerView = findViewById(R.id.ad_view_container);

        Gal_Glob.isConnected(PrivacyAct_ImagePager.this);
    }

    @Override
    public ArrayList<MediaModel> getLoadedMedias() {
        // The pager reads the list that MediaCache holds under this album's id, so changes to that
        // list affect the pager.
        return MediaCache.getInstance().getMedias(albumModel.getId());
    }

    @Override
    public void initMenu(MediaModel media) {
        // The menu is cleared before inflating so items from the previous page's menu do not pile
        // up when the current media changes.
        toolbar.getMenu().clear();
        toolbar.setNavigationIcon(R.drawable.dr_back_white);
        if (media.getMediaType() == MediaType2.VIDEO)
            toolbar.inflateMenu(R.menu.m_pager_video_privacy);
        else
            toolbar.inflateMenu(R.menu.m_pager_privacy);
    }

    @Override
    public void initView() {
        // The base setup runs first; after it, the bottom menu is cleared and replaced with the
        // private-album set, and both menus report to this activity.
        super.initView();
        toolbar.setOnMenuItemClickListener(this);
        mBottomNavigationView.getMenu().clear();
        mBottomNavigationView.inflateMenu(R.menu.pager_privacy_bottom);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

        InlineAds();

        analytics = FirebaseAnalytics.getInstance(PrivacyAct_ImagePager.this);
        Bundle bundle = new Bundle();
        analytics.logEvent("PG_PrivacyAct_ImagePager", bundle);


    }

    @Override
    public boolean isNeedPassScreen() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventLogger.logEvent(GalleryApp.instance, "PrivacyActImagePager_onActivityResult", "PrivacyActImagePager_onActivityResult");
        // Picker result: an action value of 2 runs copyOrMove with mode 1 and only posts an
        // album-changed event, so the pager list stays as it is. A value of 1 runs mode 2 and
        // sends the result to this activity's onResultMedias, which removes those items from the
        // pager. A value of 7 moves the item out to the chosen album's path.
        if (requestCode == 103) {

            if (resultCode == RESULT_OK) {
                AlbumModel album = Act_BasePrivacyDetail.albumFromResult(data);
                int actionPicker = data.getIntExtra("extra_action_picker", 0);
                // The action applies to the page on screen when the picker returns, not to an item
                // remembered when the picker was opened.
                MediaModel media = mediaModels.get(viewPager.getCurrentItem());
                if (actionPicker == 2) {
                    MediaActionManager.getInstance().copyOrMove(mAct, 1, media, album.getName(), album.getPath(), new MediaResultListener() {
                        @Override
                        public void onResultMedias(ArrayList<MediaModel> result) {
                            AlbumChangedEvent event = new AlbumChangedEvent();
                            event.album = album;
                            EventBus.getDefault().post(event);
                        }
                    });
                } else if (actionPicker == 1) {
                    MediaActionManager.getInstance().copyOrMove(mAct, 2, media, album.getName(), album.getPath(), PrivacyAct_ImagePager.this);
                } else if (actionPicker == 7) {
                    MediaActionManager.getInstance().moveOut(mAct, MediaActionManager.getInstance().buildMap(media), album.getPath(), this);
                }
            }
        } else if (requestCode == 108) {
            // The temporary copy is no longer needed, so it is deleted and the pending-edit flag
            // on the app is cleared.
            if (tmpFile != null)
                tmpFile.delete();
            tmpFile = null;
            GalleryApp.pendingEdit = false;
        } else {
            // Edited output arrives as a URI. A video is copied on a background task that later
            // calls onResultEdit. Any other media passes the URI path straight to onResultEdit, so
            // that path must be a real file path.
            if (resultCode == RESULT_OK && data != null) {
                MediaModel media;
                Uri mUri = data.getData();
                if (mUri != null) {
                    media = getCurMedia();
                    if (media != null && media.getMediaType() == MediaType2.VIDEO) {
                        BackgroundTaskRunner.getInstance().execute(new PrivacyAct_ImagePager2(this,mUri,media));
                    } else {
                        onResultEdit(new File(mUri.getPath()));
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventLogger.logEvent(GalleryApp.instance, "PrivacyActImagePager_onBackPressed", "PrivacyActImagePager_onBackPressed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventLogger.logEvent(GalleryApp.instance, "PrivacyActImagePager_onDestroy", "PrivacyActImagePager_onDestroy");
        // Removes any temporary copy still on disk before AlbumPaths.release is called.
        if (tmpFile != null)
            tmpFile.delete();
        AlbumPaths.release();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The click is ignored when there is no current media, and false is always returned.
        final MediaModel media = getCurMedia();
        if (media != null) {
            switch (item.getItemId()) {
                case R.id.m_move_to:
                    // Picker action 1 is labelled for moving and 2 for copying; onActivityResult
                    // maps the returned value back to an operation.
                    PrivacyAct_AlbumPicker.PriActstart(this.mAct, 1, "PrivacyImagepage");
                    break;
                case R.id.m_copy_to:
                    PrivacyAct_AlbumPicker.PriActstart(this.mAct, 2, "PrivacyImagePager");
                    break;
                case R.id.m_set_wallpaper: {
                    wpUseAs(media.getPath());
                    break;
                }
                case R.id.m_move_to_secure:
                    Act_AlbumPicker.OtherIntent(mAct, 7);
                    break;
                case R.id.m_edit_via:
                    wpEditVia(media.getPath(), media.getMediaType() == MediaType2.VIDEO);
                    break;
                case R.id.m_detail: {
                    // Detail is the last case, so the missing break does not reach other code.
                    Info_Act.Infostart(mAct, albumModel, mediaModels.get(viewPager.getCurrentItem()));
                }
            }
        }
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // With no current media the selection is ignored. Edit, share and delete each run on the
        // media shown now.
        final MediaModel media = getCurMedia();
        if (media == null)
            return false;
        int itemId = item.getItemId();

        if (itemId == R.id.m_edit) {
            wpEdit(media);
        } else if (itemId == R.id.m_share) {
            wpshare(media);
        } else if (itemId == R.id.m_delete) {
            // The deleted items come back through onResultMedias, which prunes the list and may
            // close the pager.
            MediaActionManager.getInstance().delete(mAct, MediaActionManager.buildMap(media), this, true);
        }
        return false;
    }

    /**
     * Builds a model for the new file, adds it to the list and re-sorts the list. The same list
     * object is then put into the cache's mediaMap under the album id, so the cache and the pager
     * share one list. The adapter is refreshed, the pager jumps to the new item by id, and
     * media-added and album-changed events are posted.
     */
    public final void onResultEdit(File outFile) {
        final MediaModel info = ItemModelFactory.create(outFile);
        mediaModels.add(info);
        AppState.sortMedias(mediaModels);
        MediaCache mediaCache = MediaCache.getInstance();
        String albumId = albumModel.getId();
        // Invalidating first drops the old cached entry before the pager's list is stored in its
        // place.
        mediaCache.invalidate(albumId);
        ((WeakHashMap) mediaCache.mediaMap).put(albumId, mediaModels);
        imagePagerAdap.notifyDataSetChanged();
        swipeToPos(info.getId());
        MediaAddedEvent event = new MediaAddedEvent();
        EventBus.getDefault().post(event);
        AlbumChangedEvent albumChangedEvent = new AlbumChangedEvent();
        albumChangedEvent.album = albumModel;
        EventBus.getDefault().post(albumChangedEvent);
    }

    @Override
    public void onResultMedias(ArrayList<MediaModel> deleted) {
        mediaModels.removeAll(deleted);
        MediaCache mediaCache = MediaCache.getInstance();
        String albumId = albumModel.getId();
        WeakHashMap loadedMedias = (WeakHashMap) mediaCache.loadedMediaMap;
        if (loadedMedias.containsKey(albumId)) {
            ((ArrayList) loadedMedias.get(albumId)).removeAll(deleted);
        }
        imagePagerAdap.notifyDataSetChanged();
        AlbumDeletedEvent event = new AlbumDeletedEvent();
        event.album = albumModel;
        event.list = deleted;
        EventBus.getDefault().post(event);
        if (mediaModels.size() == 0) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void reLoad() {
        // The load key is prefixed with "dataChanged_" plus the album id, and this activity
        // receives the result as its MediaResultListener.
        AlbumLoader.loader.load("dataChanged_" + albumModel.getId(), albumModel, 0, 5, this);
    }

    /**
     * A private-path media with no private copy is first added to the private store, and the
     * method stops without opening an editor. Otherwise the size checks run before any editor
     * opens.
     */
    public final void wpEdit(MediaModel media) {
        if (AlbumPaths.isPrivate(mAct, media.getPath())) {
            if (AdPolicy.findPrivateCopy(mAct, new File(media.getPath())) == null) {
                AdPolicy.addToPrivate(mAct, media.getPath());
                return;
            }
        }
        // 100 MB limit
        if (media.getSize() > 104857600L) {
            DialogHelper.getInstance().showMessage(mAct, 1,
                    getString(R.string.warn_edit_privacy_msg, AppState.formatSize(104857600L)));
        } else if (media.getSize() > AlbumPaths.getAvailableSize(media.getPath())) {
            DialogHelper.getInstance().showMessage(mAct, 1, mAct.getString(R.string.storage_full_msg, mAct.getString(R.string.internal_storage)));
        } else {
            // Only photos open the editor. Every other media type gets the not-available message
            // on every CPU ABI.
            if (media.getMediaType() == MediaType2.PHOTO) {
                EditPhoto_Act.Intentedit(mAct, media);
            } else {
                if (Build.CPU_ABI.equalsIgnoreCase("arm64-v8a") || Build.CPU_ABI2.equalsIgnoreCase("arm64-v8a")) {
                    DialogHelper.getInstance().showMessage(mAct, 1,
                            getString(R.string.not_available_edit_video));
                } else {
                    DialogHelper.getInstance().showMessage(mAct, 1,
                            getString(R.string.not_available_edit_video));
                }
            }
        }
    }

    /**
     * On a background task, the media is copied to a temp file stored in tmpFile. When done, the
     * loading dialog closes and the copy is offered to another app for editing if it exists.
     * tmpFile is assigned in doLoad and read in onLoadCompleted, so those two steps must run in
     * that order.
     */
    public final void wpEditVia(final String path, final boolean typeVideo) {
        BackgroundTaskRunner.getInstance().execute(new LoadTask() {
            File input;

            @Override
            public Object doLoad() {
                input = new File(path);
                tmpFile = AlbumPaths.createTempFile(input);
                AlbumCreator.creator.copyFile(input, tmpFile, false, null);

                return null;
            }

            @Override
            public void onLoadCompleted(Object o) {
                DialogHelper.getInstance().dismiss();
                if (tmpFile.exists())
                    AppState.editVia(mAct, AppState.getUri(mAct, tmpFile.getAbsolutePath()), typeVideo);
            }

            @Override
            public void onLoadStart() {
                DialogHelper.getInstance().showLoading(mAct, mAct.getString(R.string.please_wait), false, null);
            }
        });
    }

    /**
     * Uses the same temp-copy steps as wpEditVia, but the copy is offered as a wallpaper instead.
     */
    public final void wpUseAs(final String path) {
        BackgroundTaskRunner.getInstance().execute(new LoadTask() {
            File input;


            @Override
            public Object doLoad() {
                input = new File(path);
                tmpFile = AlbumPaths.createTempFile(input);
                AlbumCreator.creator.copyFile(input, tmpFile, false, null);

                return null;
            }

            @Override
            public void onLoadCompleted(Object o) {
                DialogHelper.getInstance().dismiss();
                if (tmpFile.exists())
                    AppState.useAsWallpaper(mAct, AppState.getUri(mAct, tmpFile.getAbsolutePath()));
            }

            @Override
            public void onLoadStart() {
                DialogHelper.getInstance().showLoading(mAct, mAct.getString(R.string.please_wait), false, null);
            }
        });
    }

    public final void wpshare(final MediaModel media) {
        // Sharing from a private album has the same 100 MiB cap as editing. Larger files only show
        // a warning.
        if (media.getSize() > 104857600L) {
            DialogHelper.getInstance().showMessage(mAct, 1,
                    getString(R.string.warning_share_pri_msg, AppState.formatSize(104857600L)));
        } else {
            new ShareFileTask(mAct, MediaActionManager.buildMap(media), new FilesResultListener() {
                @Override
                public void onResult(ArrayList<File> files) {
                    // Only the first produced file is shared. It is kept in tmpFile so that
                    // request code 108 or onDestroy can delete it later.
                    if (files.size() > 0) {
                        tmpFile = files.get(0);
                        if (tmpFile.exists())
                            AppState.shareUri(mAct, AppState.getUri(mAct, tmpFile.getAbsolutePath()));
                    }
                }
            }).execute();
        }
    }
}
