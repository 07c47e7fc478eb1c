/*
 * An album's detail screen: it lists the album's media, keeps the list current when storage
 * changes, and runs the toolbar actions (large files, copy, move, delete, restore, empty trash,
 * search, select all, share, sort) and back navigation. Menu actions that start another screen
 * record their kind in the static pendingAction, and onActivityResult reads it to choose the
 * message or the permission dialog. Content events compare the album's modification time with
 * lastModifiedTime and schedule a debounced reload. The static needsRefresh, raised after
 * completed actions, makes onResume reload the album once.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import androidx.appcompat.view.menu.MenuBuilder;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.ActionClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.ConfirmDeleteAction;
import com.evnemex.hdgallery.photomanager.imagegallery.DetailAlbumClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogDismissListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DocumentRef;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaFileUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.MultiActionClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.NullChecks;
import com.evnemex.hdgallery.photomanager.imagegallery.StorageHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaOperationListener;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.ActionRunnable2;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.SelectionHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.RestoreTask;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertParams;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialog2;
import com.evnemex.hdgallery.photomanager.imagegallery.AdCache;
import com.evnemex.hdgallery.photomanager.imagegallery.AdConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager3;
import com.evnemex.hdgallery.photomanager.imagegallery.ContentChangedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorCompat;
import com.evnemex.hdgallery.photomanager.imagegallery.EnumUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialogBuilder;
import com.google.android.gms.ads.MobileAds;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailAlbum_Act extends Act_BaseDetailAlbum implements MediaOperationListener {
    /**
     * Kind of the last started action: "delete" or "move" from the menu, read by onActivityResult
     * and reset to "" after a successful result. Being static, it is shared by every instance of
     * this screen.
     */
    public static String pendingAction = "";
    /**
     * Static flag set after a finished action or a delete/move from the Favorite tab; onResume
     * reloads the album when it is true and then clears it.
     */
    public static boolean needsRefresh;
    /**
     * Sort key for the sort dialog: 1 name, 2 size, 3 date modified, 4 date created, as
     * selectSortType and the m_sort case map them.
     */
    public int sortType = 1;
    /**
     * Sort direction for the sort dialog: 1 ascending, 2 descending, loaded from the saved order
     * when the dialog opens.
     */
    public int sortOrder = 1;
    /**
     * This and the check views below are assigned only when the m_sort dialog is built, so
     * selectSortType must not run before that dialog exists.
     */
    public TextView descendingText;
    public ImageView nameCheck;
    public TextView ascendingText;
    public ImageView dateModifiedCheck;
    public ImageView sizeCheck;
    public ImageView dateCreatedCheck;
    public ImageView ascendingCheck;
    public ImageView descendingCheck;

    @Override
    public final void onItemsDeleted(ArrayList items) {
        // Drops the deleted items from the repository's cached list for this album, if one exists,
        // so a later load from the cache does not bring them back.
        MediaRepository mediaCache = MediaRepository.getInstance();
        String albumId = album.id;
        WeakHashMap cache = mediaCache.cache;
        if (cache.containsKey(albumId)) {
            ((ArrayList) cache.get(albumId)).removeAll(items);
        }
        // When the adapter's removeItems reports true, the empty placeholder replaces the list.
        if (albumAdapter.removeItems(items)) {
            showEmptyState();
        }
        // The posted event carries this album; eventAlbumChanged below takes this event type and
        // refreshes lastModifiedTime from it.
        SelectionHolder event = new SelectionHolder();
        event.album = album;
        EventBus.getDefault().post(event);
        // Leaves selection mode once the deletion is applied.
        setSelectionMode(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        MediaFileUtils.source = "Detail";
        // On the first call with a network connection, the ads SDK is initialised and the shared
        // flag is set. On later calls, an interstitial is shown only when the gallery flag is
        // "yes" and an ad is already loaded.
        if (!AdCache.initialized) {
            if (AdConfig.isNetworkAvailable(this)) {
                MobileAds.initialize(this);
                AdCache.initialized = true;
            }
        } else if (AdConfig.galleryEnabledFlag.equals("yes") && AdManager3.interstitialAd != null) {
            AdManager3.showAd(this, "DetailAlbum_Act");
        }

        // Both menus are cleared before inflating, so calling initViews again does not duplicate
        // the menu items.
        toolbar.getMenu().clear();
        actionToolbar.getMenu().clear();
        actionToolbar.inflateMenu(R.menu.am_detail_album);
        // setOptionalIconsVisible exists only on MenuBuilder, so the cast is guarded by the
        // instanceof check.
        if (actionToolbar.getMenu() instanceof MenuBuilder) {
            MenuBuilder selectionMenu = (MenuBuilder) actionToolbar.getMenu();
            selectionMenu.setOptionalIconsVisible(true);
        }
        // On the Favorite tab, the main toolbar gets no menu and no click listener. Only the
        // selection toolbar's actions remain there.
        if (!GalleryUtils.currentTab.equals("Favorite")) {
            toolbar.inflateMenu(R.menu.m_detail_album);
            toolbar.setOnMenuItemClickListener(this);
            if (toolbar.getMenu() instanceof MenuBuilder) {
                MenuBuilder toolbarMenu = (MenuBuilder) toolbar.getMenu();
                toolbarMenu.setOptionalIconsVisible(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAlbumChanged(SelectionHolder event) {
        // Marks the selection for restoring. Taking the changed album's time keeps a content event
        // for the same change from reloading again, since that reload needs a strictly newer time.
        shouldRestoreSelection = true;
        Album changedAlbum = event.album;
        if (changedAlbum != null) {
            lastModifiedTime = getLastModified(changedAlbum);
        }
    }

    @Override
    public void eventContentResolverChanged(ContentChangedEvent event) {
        // While DialogHelper is busy, the event is dropped without touching lastModifiedTime, so the
        // next event after the busy spell still sees the newer time and reloads.
        if (!DialogHelper.getInstance().loading) {
            // Example: lastModifiedTime 1000 and the folder now reports 1500, so a reload is
            // scheduled and 1500 is stored. A repeat event that still reads 1500 does nothing.
            long modified = getLastModified(album);
            if (modified > lastModifiedTime) {
                lastModifiedTime = modified;
                // While the screen is paused, no reload is posted. pendingReload records that one
                // is owed instead.
                if (!paused) {
                    Handler handler = reloadHandler;
                    ActionRunnable2 runnable = reloadRunnable;
                    // Cancelling the queued runnable and all messages collapses a burst of events
                    // into one reload, run 300 ms after the last event.
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                        reloadHandler.removeCallbacksAndMessages(null);
                    }
                    // A fresh Handler replaces the old one. The same reloadRunnable is reposted,
                    // so at most one delayed reload is queued.
                    Handler newHandler = new Handler();
                    reloadHandler = newHandler;
                    newHandler.postDelayed(runnable, 300L);
                    return;
                }
                pendingReload = true;
            }
        }
    }

    @Override
    public final void loadMediaItems() {
        // The request key is "dataChanged_" plus the album id, which distinguishes it from
        // onResume's load keyed by the plain album id. This screen is passed as the result
        // listener.
        ImageLoader.instance.load("dataChanged_" + album.id, album, 0, 4, this);
    }

    /**
     * Resets all four key ticks, then ticks one and relabels the direction rows for that key. A
     * type other than 2, 3 or 4 takes the name branch but is still stored as given. For example, 7
     * shows the A–Z labels while sortType holds 7.
     */
    public final void selectSortType(int type) {
        nameCheck.setImageResource(R.drawable.ic_unselected);
        sizeCheck.setImageResource(R.drawable.ic_unselected);
        dateModifiedCheck.setImageResource(R.drawable.ic_unselected);
        dateCreatedCheck.setImageResource(R.drawable.ic_unselected);
        this.sortType = type;
        if (type == 2) {
            sizeCheck.setImageResource(R.drawable.ic_selected);
            ascendingText.setText(getString(R.string.small_big));
            descendingText.setText(getString(R.string.big_small));
        } else if (type == 3) {
            dateModifiedCheck.setImageResource(R.drawable.ic_selected);
            ascendingText.setText(getString(R.string.old_new));
            descendingText.setText(getString(R.string.new_old));
        } else if (type == 4) {
            dateCreatedCheck.setImageResource(R.drawable.ic_selected);
            ascendingText.setText(getString(R.string.old_new));
            descendingText.setText(getString(R.string.new_old));
        } else {
            nameCheck.setImageResource(R.drawable.ic_selected);
            ascendingText.setText(getString(R.string.a_z));
            descendingText.setText(getString(R.string.z_a));
        }
    }

    public final long getLastModified(AlbumInfo albumInfo) {
        // An empty path gives 0. Since stored times start at 0 or above, a 0 here never counts as
        // newer in eventContentResolverChanged.
        if (TextUtils.isEmpty(albumInfo.path)) {
            return 0L;
        }
        File file = new File(albumInfo.path);
        // A missing file also gives 0, so a deleted folder never triggers a reload through the
        // time check.
        boolean exists = StorageHelper.fileExists(activity, file);
        if (!exists) {
            return 0L;
        }
        // Paths StorageHelper treats as document paths read their time through DocumentRef rather
        // than File.
        if (!StorageHelper.isStoragePath(activity, albumInfo.path)) {
            // For paths StorageHelper does not treat as storage paths, File.lastModified gives the
            // time directly.
            return file.lastModified();
        }
        // When no DocumentRef is found for the path, the time falls back to 0, as it does for a
        // missing file.
        DocumentRef documentEntry = StorageHelper.findDocumentRef(activity, file, false, false);
        if (documentEntry != null) {
            return documentEntry.lastModified();
        }
        return 0L;
    }

    @Override
    public final void reloadData() {
        // A reload request is served by the same keyed load that loadMediaItems issues.
        loadMediaItems();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        String string;
        super.onActivityResult(i, i2, intent);
        CompatUtils.logEvent(GalleryApp.instance, "DetailAlbumAct_onActivityResult");
        // Request code 1001 is the only one handled here. A result of -1 is Activity.RESULT_OK and
        // 0 is RESULT_CANCELED, so any other request or result code passes through untouched.
        if (i2 == -1 && i == 1001) {
            // Clears the shared URI list once the request has been granted.
            MediaFileUtils.pendingUris = new ArrayList<>();
            if (pendingAction.equals("delete")) {
                // With trash disabled, a delete gets an empty message, which the isEmpty check
                // below turns into no toast.
                if (PermissionChecker.isTrashEnabled()) {
                    string = getString(R.string.tmove_done);
                } else {
                    string = "";
                }
            } else if (pendingAction.equals("move")) {
                string = getString(R.string.move_done);
            } else if (pendingAction.equals("secure")) {
                string = getString(R.string.smove_done);
            } else {
                string = getString(R.string.smove_done);
                // The picker's own move: it answers the screen that opened it as its copy does.
                setResult(RESULT_OK);
                finish();
            }
            // Both refresh flags are raised, so the gallery and this screen's onResume reload
            // their data.
            GalleryUtils.refreshNeeded = true;
            needsRefresh = true;
            if (!string.isEmpty()) {
                DialogHelper.getInstance().showToast(activity, string, 1);
            }
            // Resetting the action keeps a later result from being read as this one.
            pendingAction = "";
            setSelectionMode(false);
        } else if (i2 == 0 && i == 1001) {
            // Default dialog title for an action this code does not name. Move and secure replace
            // it below.
            String string2 = getString(R.string.files);
            if (pendingAction.equals("delete")) {
                // A cancelled delete ends here without a message, and pendingAction stays "delete".
                MediaFileUtils.dropTrashCopies(this);
                return;
            }
            if (pendingAction.equals("move")) {
                string2 = getString(R.string.move_files);
            } else if (pendingAction.equals("secure")) {
                string2 = getString(R.string.move_to_secure);
            }
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
            dialogBuilder.setTitle(string2);
            AlertParams dialogParams = dialogBuilder.params;
            // Not cancelable: OK is the only way out, and it goes through ActionClickListener(0).
            dialogParams.cancelable = false;
            // The message is the permission prompt with the action title appended. For example,
            // for a move it ends with the move_files text.
            dialogParams.message = getString(R.string.give_allow_to_access) + string2;
            dialogParams.cancelable = false;
            String string3 = getString(R.string.ok);
            ActionClickListener okListener = new ActionClickListener(this, 0);
            dialogParams.positiveButtonText = string3;
            dialogParams.positiveButtonListener = okListener;
            AlertDialog2 create = dialogBuilder.create();
            create.show();
            create.getButton(-2).setTextColor(ColorCompat.getColor(this, R.color.appColor));
            create.getButton(-1).setTextColor(ColorCompat.getColor(this, R.color.appColor));
        }
    }

    @Override
    public void onBackPressed() {
        CompatUtils.logEvent(GalleryApp.instance, "DetailAlbumAct_onBackPressed");
        // The selection bar is hidden on every back press, before any branch runs.
        selectionBar.setVisibility(View.GONE);
        // In selection mode, back only leaves selection and restores the main toolbar. The screen
        // stays open.
        if (selectionMode) {
            toolbar.setVisibility(View.VISIBLE);
            setSelectionMode(false);
        } else if (album.name.equals(getString(R.string.videos))) {
            if (Main_Act.sInstance != null) {
                if (!Main_Act.sInstance.isFinishing()) {
                    finish();
                } else {
                    GalleryUtils.currentTab = "AllPicture";
                    AlbumInfo allPicturesAlbum = createAllPicturesAlbum();
                    DetailAlbumFull_Act.startWithAlbum(this, allPicturesAlbum);
                    finish();
                }
            } else {
                GalleryUtils.currentTab = "AllPicture";
                AlbumInfo allPicturesAlbum2 = createAllPicturesAlbum();
                DetailAlbumFull_Act.startWithAlbum(this, allPicturesAlbum2);
                finish();
            }
        } else if (album.name.equals(getString(R.string.all_pic))) {
            // The all-pictures screen asks through the exit dialog instead of finishing.
            DialogHolder dialog = new DialogHolder();
            exitDialog = dialog;
            dialog.showExitDialog(this);
            exitDialog.handleExitClick(this);
        } else if (album.name.equals(getString(R.string.album))) {
            // Albums, favorites and trash just finish. Each name is checked both as its localized
            // string here and as a literal English name further down.
            finish();
        } else if (album.name.equals(getString(R.string.fav))) {
            finish();
        } else if (album.name.equals(getString(R.string.trash))) {
            finish();
        } else if (album.name.equals("Videos")) {
            if (Main_Act.sInstance != null) {
                if (!Main_Act.sInstance.isFinishing()) {
                    finish();
                } else {
                    GalleryUtils.currentTab = "AllPicture";
                    AlbumInfo allPicturesAlbum3 = createAllPicturesAlbum();
                    DetailAlbumFull_Act.startWithAlbum(this, allPicturesAlbum3);
                    finish();
                }
            } else {
                GalleryUtils.currentTab = "AllPicture";
                AlbumInfo allPicturesAlbum4 = createAllPicturesAlbum();
                DetailAlbumFull_Act.startWithAlbum(this, allPicturesAlbum4);
                finish();
            }
        } else if (album.name.equals("AllPicture")) {
            DialogHolder dialog2 = new DialogHolder();
            exitDialog = dialog2;
            dialog2.showExitDialog(this);
            exitDialog.handleExitClick(this);
        } else if (album.name.equals("Albums")) {
            finish();
        } else if (album.name.equals("Favorite")) {
            finish();
        } else if (album.name.equals("Trash")) {
            finish();
        } else {
            // Any other album shows the "Rv_back" ad placement before finishing.
            AdManager3.showAd(this, "Rv_back");
            finish();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ArrayList largeItems;
        // Every branch ends in break, and the method returns false for every item.
        switch (menuItem.getItemId()) {
            case R.id.m_find_large_file:
                if (!albumAdapter.items.isEmpty()) {
                    // largeFileMode is set even when the repository returns no list. In that case
                    // the current items stay as they are.
                    albumAdapter.largeFileMode = true;
                    // The video or file lookup follows the adapter's videoMode, keyed by the
                    // adapter's album id.
                    if (albumAdapter.videoMode) {
                        largeItems = MediaRepository.getInstance().getLargeVideos(albumAdapter.album.id);
                    } else {
                        largeItems = MediaRepository.getInstance().getLargeFiles(albumAdapter.album.id);
                    }
                    if (largeItems != null) {
                        // The large items are sorted by size, then replace the adapter's list, and
                        // the adapter is notified.
                        GalleryUtils.sortBySize(largeItems);
                        albumAdapter.items.clear();
                        albumAdapter.items.addAll(largeItems);
                        albumAdapter.notifyDataSetChanged();
                    }
                    actionToolbar.setTitle(R.string.slt_large_files);
                    // Selection mode opens with the large-files title, so the user can act on
                    // these items directly.
                    setSelectionMode(true);
                    break;
                } else {
                    DialogHelper.getInstance().showToast(activity, getString(R.string.no_item_title_msg), 1);
                    break;
                }
            case R.id.m_setting:
                BaseActivity2.launch(activity, Setting_Activity.class);
                break;
            case R.id.m_copy_to:
                if (selectedItems.size() <= 0) {
                    DialogHelper.getInstance().showToast(this, getString(R.string.sel_vid_img), 1);
                    break;
                } else {
                    // Opens the album picker with request value 2 for a copy. The move case uses 1
                    // and search uses 9.
                    Act_AlbumPicker.start(activity, 2, null);
                    break;
                }
            case R.id.m_delete:
                // The action is recorded before the emptiness check, so pendingAction becomes
                // "delete" even when nothing is selected.
                pendingAction = "delete";
                // On the Favorite tab, refresh flags are raised even before knowing whether
                // anything will be deleted.
                if (GalleryUtils.currentTab.equals("Favorite")) {
                    GalleryUtils.refreshNeeded = true;
                    needsRefresh = true;
                }
                if (!selectedItems.isEmpty()) {
                    // Album type 6 goes through the trashed-media deletion, and every other type
                    // through the normal one. This screen is the listener, so onItemsDeleted
                    // receives the result.
                    if (album.type != 6) {
                        MediaFileUtils.deleteMedia(activity, selectedItems, this);
                    } else {
                        MediaFileUtils.deleteTrashedMedia(activity, selectedItems, this);
                    }
                } else {
                    DialogHelper.getInstance().showToast(this, getString(R.string.sel_vid_img), 1);
                    break;
                }
                break;
            case R.id.m_move_to:
                pendingAction = "move";
                if (GalleryUtils.currentTab.equals("Favorite")) {
                    GalleryUtils.refreshNeeded = true;
                    needsRefresh = true;
                }
                if (selectedItems.size() <= 0) {
                    DialogHelper.getInstance().showToast(this, getString(R.string.sel_vid_img), 1);
                    break;
                } else {
                    Act_AlbumPicker.start(activity, 1, null);
                    break;
                }
            case R.id.m_restore:
                BaseActivity2 restoreActivity = activity;
                LinkedHashMap itemsToRestore = selectedItems;
                // RestoreTask runs the selected items on the shared thread-pool executor rather
                // than the serial one, with this screen as its listener.
                new RestoreTask(restoreActivity, itemsToRestore, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                break;
            case R.id.m_empty:
                if (!albumAdapter.items.isEmpty()) {
                    // Above API 29, a confirmation dialog is shown first, and
                    // ConfirmDeleteAction(2) runs on confirm. At API 29 and below, the trash is
                    // deleted straight away from collectItemsById().
                    if (Build.VERSION.SDK_INT > 29) {
                        String title = "";
                        // With exactly one item, the title stays "". For example, 5 items give
                        // dlt_title formatted with "5".
                        if (albumAdapter.items.size() != 1) {
                            int itemCount = albumAdapter.items.size();
                            title = getString(R.string.dlt_title, String.valueOf(itemCount));
                        }
                        DialogHelper uiHelper = DialogHelper.getInstance();
                        BaseActivity2 dialogActivity = activity;
                        uiHelper.showConfirmDialog(dialogActivity, title, getString(R.string.dlt_sum), getString(R.string.dlt), true, new ConfirmDeleteAction(2, this, this));
                        break;
                    } else {
                        MediaFileUtils.deleteTrashedMedia(activity, collectItemsById(), this);
                        break;
                    }
                } else {
                    DialogHelper.getInstance().showToast(activity, getString(R.string.no_item_title_msg), 1);
                    break;
                }
           case R.id.m_search:
    Act_AlbumPicker.start(activity, 9, null);
    // The checks use contains, so the first match wins; a tab matching none of them leaves
    // searchTabIndex unchanged. The picker is started before the index is set.
    if (GalleryUtils.currentTab.contains("AllPicture")) {
        GalleryUtils.searchTabIndex = 0;
    } else if (GalleryUtils.currentTab.contains("Albums")) {
        GalleryUtils.searchTabIndex = 1;
    } else if (GalleryUtils.currentTab.contains("AllVideo")) {
        GalleryUtils.searchTabIndex = 2;
    } else if (GalleryUtils.currentTab.contains("Explore")) {
        GalleryUtils.searchTabIndex = 3;
    }
    break;
            case R.id.m_select_all:
                // Acts as a toggle. When everything is selected, the selection empties and the
                // icon shows unselected. Otherwise every MediaItem in the adapter is keyed by id
                // into selectedItems.
                if (allSelected) {
                    menuItem.setIcon(R.drawable.ic_unselected_menu);
                    allSelected = false;
                    setSelectionMode(true);
                    selectedItems.clear();
                    refreshAdapter();
                    updateSelectedTitle();
                    break;
                } else {
                    menuItem.setIcon(R.drawable.ic_selected_menu);
                    allSelected = true;
                    setSelectionMode(true);
                    Iterator it = albumAdapter.items.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        // Only MediaItem entries are selected, so any other object in the adapter
                        // list is skipped.
                        if (next instanceof MediaItem) {
                            MediaItem entry = (MediaItem) next;
                            selectedItems.put(entry.id, entry);
                        }
                    }
                    refreshAdapter();
                    updateSelectedTitle();
                    break;
                }
            case R.id.m_share:
                if (selectedItems.size() <= 0) {
                    DialogHelper.getInstance().showToast(this, getString(R.string.sel_vid_img), 1);
                    break;
                } else if (selectedItems.size() <= 100) {
                    ArrayList selectedList = new ArrayList(selectedItems.values());
                    ArrayList shareUris = new ArrayList();
                    Iterator it2 = selectedList.iterator();
                    while (it2.hasNext()) {
                        // Each selected path becomes a share URI, in the order
                        // selectedItems.values() yields them.
                        shareUris.add(NullChecks.getShareUri(activity, ((MediaItem) it2.next()).path));
                    }
                    NullChecks.shareFiles(activity, shareUris);
                    break;
                } else {
                    DialogHelper.getInstance().showToast(activity, getString(R.string.limit_share_photos_msg, "100"), 1);
                    break;
                }
                case R.id.m_sort:
    if (albumAdapter.items.isEmpty()) {
        DialogHelper.getInstance().showToast(activity, getString(R.string.no_item_title_msg), 1);
    } else {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_sort_dialog, null);
        LinearLayout nameRow = (LinearLayout) inflate.findViewById(R.id.llName);
        LinearLayout sizeRow = (LinearLayout) inflate.findViewById(R.id.llSize);
        LinearLayout dateModRow = (LinearLayout) inflate.findViewById(R.id.llDateMod);
        LinearLayout dateCreateRow = (LinearLayout) inflate.findViewById(R.id.llDateCreate);
        LinearLayout ascendingRow = (LinearLayout) inflate.findViewById(R.id.llAscending);
        LinearLayout descendingRow = (LinearLayout) inflate.findViewById(R.id.llDescending);
        TextView cancelButton = (TextView) inflate.findViewById(R.id.tvCancle);
        TextView applyButton = (TextView) inflate.findViewById(R.id.tvApply);
        TextView nameText = (TextView) inflate.findViewById(R.id.tvName);
        TextView sizeText = (TextView) inflate.findViewById(R.id.tvSize);
        TextView dateModText = (TextView) inflate.findViewById(R.id.tvDateMod);
        TextView dateCreateText = (TextView) inflate.findViewById(R.id.tvDateCreate);
        // These views are stored in fields so selectSortType can retick and relabel them while the
        // dialog is open.
        this.ascendingText = (TextView) inflate.findViewById(R.id.tvAscending);
        this.descendingText = (TextView) inflate.findViewById(R.id.tvDescending);
        this.nameCheck = (ImageView) inflate.findViewById(R.id.ivName);
        this.sizeCheck = (ImageView) inflate.findViewById(R.id.ivSize);
        this.dateModifiedCheck = (ImageView) inflate.findViewById(R.id.ivDateMod);
        this.dateCreatedCheck = (ImageView) inflate.findViewById(R.id.ivDateCreate);
        this.ascendingCheck = (ImageView) inflate.findViewById(R.id.ivAscending);
        this.descendingCheck = (ImageView) inflate.findViewById(R.id.ivDescending);
        builder.setCancelable(true);
        builder.setView(inflate);
        AlertDialog create = builder.create();
        // All six ticks are cleared first, then one key tick and one direction tick are set from
        // the saved preferences.
        this.nameCheck.setImageResource(R.drawable.ic_unselected);
        this.sizeCheck.setImageResource(R.drawable.ic_unselected);
        this.dateModifiedCheck.setImageResource(R.drawable.ic_unselected);
        this.dateCreatedCheck.setImageResource(R.drawable.ic_unselected);
        this.ascendingCheck.setImageResource(R.drawable.ic_unselected);
        this.descendingCheck.setImageResource(R.drawable.ic_unselected);
        int savedSortType = PermissionChecker.getSortType();
        int savedSortOrder = PermissionChecker.getSortOrder();
        // The saved key is mapped through EnumUtils.ordinal to 0–3, and sortType becomes ordinal +
        // 1. For example, ordinal 2 gives sortType 3, the date-modified tick and old/new labels.
        // An ordinal outside 0–3 leaves sortType and every key tick unset.
        int sortTypeIndex = EnumUtils.ordinal(savedSortType);
        if (sortTypeIndex == 0) {
            this.sortType = 1;
            this.nameCheck.setImageResource(R.drawable.ic_selected);
            this.ascendingText.setText(getString(R.string.a_z));
            this.descendingText.setText(getString(R.string.z_a));
        } else if (sortTypeIndex == 1) {
            this.sortType = 2;
            this.sizeCheck.setImageResource(R.drawable.ic_selected);
            this.ascendingText.setText(getString(R.string.small_big));
            this.descendingText.setText(getString(R.string.big_small));
        } else if (sortTypeIndex == 2) {
            this.sortType = 3;
            this.dateModifiedCheck.setImageResource(R.drawable.ic_selected);
            this.ascendingText.setText(getString(R.string.old_new));
            this.descendingText.setText(getString(R.string.new_old));
        } else if (sortTypeIndex == 3) {
            this.sortType = 4;
            this.dateCreatedCheck.setImageResource(R.drawable.ic_selected);
            this.ascendingText.setText(getString(R.string.old_new));
            this.descendingText.setText(getString(R.string.new_old));
        }
        // The saved direction works the same way: ordinal 0 ticks ascending (sortOrder 1) and
        // ordinal 1 ticks descending (sortOrder 2).
        int sortOrderIndex = EnumUtils.ordinal(savedSortOrder);
        if (sortOrderIndex == 0) {
            this.sortOrder = 1;
            this.ascendingCheck.setImageResource(R.drawable.ic_selected);
        } else if (sortOrderIndex == 1) {
            this.sortOrder = 2;
            this.descendingCheck.setImageResource(R.drawable.ic_selected);
        }
        // Listener indexes 0–3 belong to the key rows and 4–5 to the direction rows, in the order
        // of the tick fields.
        nameRow.setOnClickListener(new DetailAlbumClickListener(this, 0));
        sizeRow.setOnClickListener(new DetailAlbumClickListener(this, 1));
        dateModRow.setOnClickListener(new DetailAlbumClickListener(this, 2));
        dateCreateRow.setOnClickListener(new DetailAlbumClickListener(this, 3));
        ascendingRow.setOnClickListener(new DetailAlbumClickListener(this, 4));
        descendingRow.setOnClickListener(new DetailAlbumClickListener(this, 5));
        // Apply and Cancel both receive the created dialog, so it must be created before the
        // listeners are attached.
        applyButton.setOnClickListener(new MultiActionClickListener(0, this, create));
        cancelButton.setOnClickListener(new DialogDismissListener(create, 0));
        create.getWindow().setSoftInputMode(4);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        create.show();
    }
    break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        CompatUtils.logEvent(GalleryApp.instance, "DetailAlbumAct_onResume");
        // Reloads with the plain album id as the key, then clears the static flag so the next
        // resume does not load again.
        if (needsRefresh) {
            ImageLoader mediaLoader = ImageLoader.instance;
            Album currentAlbum = album;
            mediaLoader.load(currentAlbum.id, currentAlbum, 0, 4, this);
            needsRefresh = false;
        }
    }
}
