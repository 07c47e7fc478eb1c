package com.evnemex.hdgallery.photomanager.imagegallery.Act;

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

import com.evnemex.hdgallery.photomanager.imagegallery.DocumentEntry;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.FileHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaOperationListener;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.OptionalIconMenu;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.RestoreTask;
import com.evnemex.hdgallery.photomanager.imagegallery.DeleteManager;
import com.evnemex.hdgallery.photomanager.imagegallery.AnalyticsLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.ReloadRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumChangedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogParams;
import com.evnemex.hdgallery.photomanager.imagegallery.AppAlertDialog;
import com.evnemex.hdgallery.photomanager.imagegallery.ConfirmDeleteAction;
import com.evnemex.hdgallery.photomanager.imagegallery.SdkInitializer;
import com.evnemex.hdgallery.photomanager.imagegallery.ContentChangedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.ContextUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.EnumUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionDialogClick;
import com.evnemex.hdgallery.photomanager.imagegallery.SortOptionClick;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogDismissClick;
import com.evnemex.hdgallery.photomanager.imagegallery.SortApplyClick;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumMediaAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.UiHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.AppAlertDialogBuilder;
import com.evnemex.hdgallery.photomanager.imagegallery.RemoteConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.AdHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.AppPrefs;
import com.evnemex.hdgallery.photomanager.imagegallery.ExitDialog;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaEntry;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaCache;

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
     * Static, so it outlives this instance and carries the action into onActivityResult.
     */
    public static String pendingAction = "";
    public static boolean needsReload;
    /**
     * sortType ranges 1..4 and sortOrder 1..2, matching the dialog's mapping.
     */
    public int sortType = 1;
    public int sortOrder = 1;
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
        MediaCache mediaCache = MediaCache.getInstance();
        String albumId = album.id;
        WeakHashMap cache = (WeakHashMap) mediaCache.cache;
        // The cache is weak and may have dropped this album, so it is only pruned when the entry
        // is still there.
        if (cache.containsKey(albumId)) {
            ((ArrayList) cache.get(albumId)).removeAll(items);
        }
        if (albumAdapter.removeItems(items)) {
            showEmptyState();
        }
        // Tells other screens the album changed. A MAIN-mode subscriber such as eventAlbumChanged
        // runs at once when this is posted from the main thread.
        AlbumChangedEvent event = new AlbumChangedEvent();
        event.album = album;
        EventBus.getDefault().post(event);
        setSelectionMode(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        DeleteManager.callerScreen = "Detail";
        // On the first entry the SDK is only initialized; ads are shown only once it is already
        // initialized.
        if (!SdkInitializer.initialized) {
            if (RemoteConfig.isAvailable(this)) {
                SdkInitializer.initialize(this);
            }
        } else if (RemoteConfig.adsFlag.equals("yes") && RemoteConfig.adsReady) {
            AdHelper.show(this, "DetailAlbum_Act");
        }

        // Both menus are cleared before inflating so repeated initViews calls do not duplicate
        // items.
        toolbar.getMenu().clear();
        selectionToolbar.getMenu().clear();
        selectionToolbar.inflateMenu(R.menu.am_detail_album);
        if (selectionToolbar.getMenu() instanceof OptionalIconMenu) {
            OptionalIconMenu selectionMenu = (OptionalIconMenu) selectionToolbar.getMenu();
            selectionMenu.optionalIconsVisible = true;
        }
        // On the Favorite tab the main toolbar gets no menu and no click listener.
        if (!GalleryUtils.currentTab.equals("Favorite")) {
            toolbar.inflateMenu(R.menu.m_detail_album);
            toolbar.setOnMenuItemClickListener(this);
            if (toolbar.getMenu() instanceof OptionalIconMenu) {
                OptionalIconMenu toolbarMenu = (OptionalIconMenu) toolbar.getMenu();
                toolbarMenu.optionalIconsVisible = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAlbumChanged(AlbumChangedEvent event) {
        shouldRestoreSelection = true;
        AlbumInfo changedAlbum = event.album;
        if (changedAlbum != null) {
            // Records the album's current time after our own edit, so the content-resolver event
            // that edit triggers is not newer than lastModifiedTime and does not start a second
            // reload.
            lastModifiedTime = getLastModified(changedAlbum);
        }
    }

    @Override
    public void eventContentResolverChanged(ContentChangedEvent event) {
        // While UiHelper is busy, the event is dropped without touching lastModifiedTime, so the
        // next event after the busy spell still sees the newer time and reloads.
        if (!UiHelper.getInstance().busy) {
            long modified = getLastModified(album);
            if (modified > lastModifiedTime) {
                lastModifiedTime = modified;
                if (!paused) {
                    Handler handler = reloadHandler;
                    ReloadRunnable runnable = reloadRunnable;
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                        reloadHandler.removeCallbacksAndMessages(null);
                    }
                    Handler newHandler = new Handler();
                    reloadHandler = newHandler;
                    // Debounce: any reload still queued is dropped and a single one runs 300 ms
                    // after the last change, so a burst of content-resolver events costs one load.
                    // new Handler() binds to the calling thread's Looper, so this path needs a
                    // thread that has one.
                    newHandler.postDelayed(runnable, 300L);
                    return;
                }
                // While paused, only a flag is set; the reload itself is left for later, and
                // lastModifiedTime has already advanced, so the same change is not counted twice.
                pendingReload = true;
            }
        }
    }

    @Override
    public final void loadMediaItems() {
        // The "dataChanged_" key keeps this load apart from the plain album-id load in onResume.
        MediaLoader.instance.load("dataChanged_" + album.id, album, 0, 4, this);
    }

    /**
     * Clears all four type checks first so exactly one stays selected. Types 2, 3 and 4 are size,
     * date modified and date created; any other value falls back to name. The order checks are
     * left alone.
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

    /**
     * Returns 0 for an empty path, a missing file, or a failed document lookup. Stored through
     * eventAlbumChanged, a 0 means any later real timestamp counts as newer and triggers a reload.
     */
    public final long getLastModified(AlbumInfo albumInfo) {
        if (TextUtils.isEmpty(albumInfo.path)) {
            return 0L;
        }
        File file = new File(albumInfo.path);
        boolean exists = FileHelper.exists(activity, file);
        if (!exists) {
            return 0L;
        }
        // Paths FileHelper treats as document paths read their time through DocumentEntry rather
        // than File.
        if (!FileHelper.isDocumentPath(activity, albumInfo.path)) {
            return file.lastModified();
        }
        DocumentEntry documentEntry = FileHelper.getDocumentFile(activity, file, false, false);
        if (documentEntry != null) {
            return documentEntry.lastModified();
        }
        return 0L;
    }

    @Override
    public final void reloadMedia() {
        loadMediaItems();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        String string;
        super.onActivityResult(i, i2, intent);
        AnalyticsLogger.logEvent(GalleryApp.instance, "DetailAlbumAct_onActivityResult");
        // Request 1001 finished with RESULT_OK. The message depends on pendingAction, which the
        // menu sets before starting the operation.
        if (i2 == -1 && i == 1001) {
            DeleteManager.pendingItems = new ArrayList<>();
            if (pendingAction.equals("delete")) {
                if (AppPrefs.isTrashEnabled()) {
                    string = getString(R.string.tmove_done);
                } else {
                    // With trash off the delete is permanent and no toast is shown; the empty
                    // string is the signal to skip it.
                    string = "";
                }
            } else if (pendingAction.equals("move")) {
                string = getString(R.string.move_done);
            } else if (pendingAction.equals("secure")) {
                string = getString(R.string.smove_done);
            } else {
                string = getString(R.string.smove_done);
                // finish() does not return from this method; the flags, toast and reset below
                // still run.
                finish();
            }
            GalleryUtils.refreshNeeded = true;
            // Static flag, consumed by whichever DetailAlbum_Act resumes next.
            needsReload = true;
            if (!string.isEmpty()) {
                UiHelper.getInstance().showToast(activity, string, 1);
            }
            // Cleared so a later result is not matched to this action.
            pendingAction = "";
            setSelectionMode(false);
        } else if (i2 == 0 && i == 1001) {
            String string2 = getString(R.string.files);
            if (pendingAction.equals("delete")) {
                // A cancelled delete ends here silently, and pendingAction stays "delete".
                return;
            }
            if (pendingAction.equals("move")) {
                string2 = getString(R.string.move_files);
            } else if (pendingAction.equals("secure")) {
                string2 = getString(R.string.move_to_secure);
            }
            AppAlertDialogBuilder dialogBuilder = new AppAlertDialogBuilder(this);
            dialogBuilder.setTitle(string2);
            DialogParams dialogParams = dialogBuilder.params;
            // Not cancelable: OK is the only way out, and it goes through PermissionDialogClick.
            dialogParams.cancelable = false;
            dialogParams.message = getString(R.string.give_allow_to_access) + string2;
            dialogParams.cancelable = false;
            String string3 = getString(R.string.ok);
            PermissionDialogClick okListener = new PermissionDialogClick(this, 0);
            dialogParams.positiveButtonText = string3;
            dialogParams.positiveButtonListener = okListener;
            AppAlertDialog create = dialogBuilder.create();
            create.show();
            create.getButton(-2).setTextColor(ContextUtils.getColor(this, R.color.appColor));
            create.getButton(-1).setTextColor(ContextUtils.getColor(this, R.color.appColor));
        }
    }

    @Override
    public void onBackPressed() {
        AnalyticsLogger.logEvent(GalleryApp.instance, "DetailAlbumAct_onBackPressed");
        selectionBar.setVisibility(View.GONE);
        // In selection mode, Back only leaves selection mode and keeps the screen open.
        if (selectionMode) {
            toolbar.setVisibility(View.VISIBLE);
            setSelectionMode(false);
        } else if (album.name.equals(getString(R.string.videos))) {
            if (Main_Act.sInstance != null) {
                // If Main_Act is still alive, finishing returns to it. Otherwise the all-pictures
                // screen is opened first so the user stays in the app.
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
            // The all-pictures screen asks through ExitDialog instead of finishing.
            ExitDialog dialog = new ExitDialog();
            exitDialog = dialog;
            dialog.setup(this);
            exitDialog.show(this);
        } else if (album.name.equals(getString(R.string.album))) {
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
            ExitDialog dialog2 = new ExitDialog();
            exitDialog = dialog2;
            dialog2.setup(this);
            exitDialog.show(this);
        } else if (album.name.equals("Albums")) {
            finish();
        } else if (album.name.equals("Favorite")) {
            finish();
        } else if (album.name.equals("Trash")) {
            finish();
        } else {
            // Only albums not matched above show an ad before closing.
            AdHelper.show(this, "Rv_back");
            finish();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ArrayList largeItems;
        switch (menuItem.getItemId()) {
            case R.id.m_find_large_file:
                if (!albumAdapter.items.isEmpty()) {
                    // Large-file mode is set even if the cache has no list. The adapter items are
                    // then replaced by the size-sorted large files, and selection mode opens.
                    albumAdapter.largeFileMode = true;
                    if (albumAdapter.videoMode) {
                        largeItems = MediaCache.getInstance().getLargeVideos(albumAdapter.album.id);
                    } else {
                        largeItems = MediaCache.getInstance().getLargeFiles(albumAdapter.album.id);
                    }
                    if (largeItems != null) {
                        GalleryUtils.sortBySize(largeItems);
                        albumAdapter.items.clear();
                        albumAdapter.items.addAll(largeItems);
                        albumAdapter.refreshItems();
                    }
                    selectionToolbar.setTitle(R.string.slt_large_files);
                    setSelectionMode(true);
                    break;
                } else {
                    UiHelper.getInstance().showToast(activity, getString(R.string.no_item_title_msg), 1);
                    break;
                }
            case R.id.m_setting:
                BaseActivity.launch(activity, Setting_Activity.class);
                break;
            case R.id.m_copy_to:
                if (selectedItems.size() <= 0) {
                    UiHelper.getInstance().showToast(this, getString(R.string.sel_vid_img), 1);
                    break;
                } else {
                    Act_AlbumPicker.start(activity, 2, null);
                    break;
                }
            case R.id.m_delete:
                // Set before the delete starts so onActivityResult can pick the matching message.
                // On the Favorite tab the reload flags are set even if nothing is selected.
                pendingAction = "delete";
                if (GalleryUtils.currentTab.equals("Favorite")) {
                    GalleryUtils.refreshNeeded = true;
                    needsReload = true;
                }
                if (!selectedItems.isEmpty()) {
                    // Albums of type 6 skip the normal delete and go straight to
                    // deletePermanently.
                    if (album.type != 6) {
                        DeleteManager.getInstance().deleteItems(activity, selectedItems, this);
                    } else {
                        DeleteManager.getInstance().deletePermanently(activity, selectedItems, this);
                    }
                } else {
                    UiHelper.getInstance().showToast(this, getString(R.string.sel_vid_img), 1);
                    break;
                }
                break;
            case R.id.m_move_to:
                pendingAction = "move";
                if (GalleryUtils.currentTab.equals("Favorite")) {
                    GalleryUtils.refreshNeeded = true;
                    needsReload = true;
                }
                if (selectedItems.size() <= 0) {
                    UiHelper.getInstance().showToast(this, getString(R.string.sel_vid_img), 1);
                    break;
                } else {
                    Act_AlbumPicker.start(activity, 1, null);
                    break;
                }
            case R.id.m_restore:
                DeleteManager.getInstance();
                BaseActivity restoreActivity = activity;
                LinkedHashMap itemsToRestore = selectedItems;
                // The thread-pool executor lets this task run beside other AsyncTasks instead of
                // queuing behind them on the serial default.
                new RestoreTask(restoreActivity, itemsToRestore, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                break;
            case R.id.m_empty:
                if (!albumAdapter.items.isEmpty()) {
                    // API 30 and above confirm first through a dialog. Older versions delete every
                    // item without asking.
                    if (Build.VERSION.SDK_INT > 29) {
                        String title = "";
                        // A single item keeps the empty title; only counts other than 1 get the
                        // numbered title.
                        if (albumAdapter.items.size() != 1) {
                            int itemCount = albumAdapter.items.size();
                            title = getString(R.string.dlt_title, String.valueOf(itemCount));
                        }
                        UiHelper uiHelper = UiHelper.getInstance();
                        BaseActivity dialogActivity = activity;
                        uiHelper.showConfirmDialog(dialogActivity, title, getString(R.string.dlt_sum), getString(R.string.dlt), true, new ConfirmDeleteAction(2, this, this));
                        break;
                    } else {
                        DeleteManager.getInstance().deletePermanently(activity, collectItemsById(), this);
                        break;
                    }
                } else {
                    UiHelper.getInstance().showToast(activity, getString(R.string.no_item_title_msg), 1);
                    break;
                }
           case R.id.m_search:
    Act_AlbumPicker.start(activity, 9, null);
    // The checks are substring matches tried in this order. A tab matching none leaves
    // searchTabIndex unchanged.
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
                if (allSelected) {
                    selectionToolbar.getMenu().findItem(R.id.m_select_all).setIcon(R.drawable.ic_unselected_menu);
                    allSelected = false;
                    // Deselect-all clears the map but keeps selection mode on.
                    setSelectionMode(true);
                    selectedItems.clear();
                    refreshAdapter();
                    updateSelectionTitle();
                    break;
                } else {
                    selectionToolbar.getMenu().findItem(R.id.m_select_all).setIcon(R.drawable.ic_selected_menu);
                    allSelected = true;
                    setSelectionMode(true);
                    Iterator it = albumAdapter.items.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        // Only MediaItem entries are selected. Keying by id means an item listed
                        // twice is selected once.
                        if (next instanceof MediaItem) {
                            MediaEntry entry = (MediaItem) next;
                            selectedItems.put(entry.id, entry);
                        }
                    }
                    refreshAdapter();
                    updateSelectionTitle();
                    break;
                }
            case R.id.m_share:
                if (selectedItems.size() <= 0) {
                    UiHelper.getInstance().showToast(this, getString(R.string.sel_vid_img), 1);
                    break;
                } else if (selectedItems.size() <= 100) {
                    ArrayList selectedList = new ArrayList(selectedItems.values());
                    ArrayList shareUris = new ArrayList();
                    Iterator it2 = selectedList.iterator();
                    while (it2.hasNext()) {
                        shareUris.add(GalleryUtils.getShareUri(activity, ((MediaItem) it2.next()).path));
                    }
                    GalleryUtils.shareFiles(activity, shareUris);
                    break;
                } else {
                    UiHelper.getInstance().showToast(activity, getString(R.string.limit_share_photos_msg, "100"), 1);
                    break;
                }
                case R.id.m_sort:
    if (albumAdapter.items.isEmpty()) {
        UiHelper.getInstance().showToast(activity, getString(R.string.no_item_title_msg), 1);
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
        // These views are held in fields because selectSortType and the click listeners change
        // them. They always refer to the most recently opened dialog.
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
        this.nameCheck.setImageResource(R.drawable.ic_unselected);
        this.sizeCheck.setImageResource(R.drawable.ic_unselected);
        this.dateModifiedCheck.setImageResource(R.drawable.ic_unselected);
        this.dateCreatedCheck.setImageResource(R.drawable.ic_unselected);
        this.ascendingCheck.setImageResource(R.drawable.ic_unselected);
        this.descendingCheck.setImageResource(R.drawable.ic_unselected);
        int savedSortType = AppPrefs.getSortType();
        int savedSortOrder = AppPrefs.getSortOrder();
        // Saved ordinals 0..3 map to sortType 1..4, and order ordinals 0..1 map to sortOrder 1..2.
        // Any other ordinal leaves the previous field value and no row checked.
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
        int sortOrderIndex = EnumUtils.ordinal(savedSortOrder);
        if (sortOrderIndex == 0) {
            this.sortOrder = 1;
            this.ascendingCheck.setImageResource(R.drawable.ic_selected);
        } else if (sortOrderIndex == 1) {
            this.sortOrder = 2;
            this.descendingCheck.setImageResource(R.drawable.ic_selected);
        }
        // Listener indexes 0..5 follow the row order name, size, date modified, date created,
        // ascending, descending.
        nameRow.setOnClickListener(new SortOptionClick(this, 0));
        sizeRow.setOnClickListener(new SortOptionClick(this, 1));
        dateModRow.setOnClickListener(new SortOptionClick(this, 2));
        dateCreateRow.setOnClickListener(new SortOptionClick(this, 3));
        ascendingRow.setOnClickListener(new SortOptionClick(this, 4));
        descendingRow.setOnClickListener(new SortOptionClick(this, 5));
        applyButton.setOnClickListener(new SortApplyClick(0, this, create));
        cancelButton.setOnClickListener(new DialogDismissClick(create, 0));
        create.getWindow().setSoftInputMode(4);
        // A ColorDrawable of 0 is fully transparent, so the window adds no background of its own.
        create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        create.show();
    }
    break;
            default:
                break;
        }
        // Always returns false, whichever item was handled.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent(GalleryApp.instance, "DetailAlbumAct_onResume");
        // Runs at most once per flag set, because the flag is cleared after the load starts.
        if (needsReload) {
            MediaLoader mediaLoader = MediaLoader.instance;
            AlbumInfo currentAlbum = album;
            mediaLoader.load(currentAlbum.id, currentAlbum, 0, 4, this);
            needsReload = false;
        }
    }
}
