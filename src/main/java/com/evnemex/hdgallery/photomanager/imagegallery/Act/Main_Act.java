/*
 * Main_Act is the album-list home screen. It first makes sure the storage or media read permission
 * is granted, then asks ImageLoader to load albums with itself as the listener. The albums arrive
 * in updateAlbums, which hands them to submitAlbums; that method strips hidden albums and fills
 * the RecyclerView adapter that setupRecyclerView builds for the stored grid or list layout.
 * Selection lives in the inherited selectedItems LinkedHashMap, keyed by id, and can hold Album
 * and MediaItem values together. The toolbar actions (rename, hide, sort, columns, delete, share,
 * layout) read that map, and a pinch gesture switches the grid between two column counts. onPause
 * takes a snapshot of the preferences and onResume compares against it, so changes made while the
 * screen was hidden get applied. setupRecyclerView must always run before submitAlbums, because it
 * replaces mAdapter with a new, empty adapter.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.preference.PreferenceManager;
import android.os.Vibrator;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evnemex.hdgallery.photomanager.imagegallery.AdLoadHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumBaseAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumListCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumLoadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialog2;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialogBuilder;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertParams;
import com.evnemex.hdgallery.photomanager.imagegallery.AppPrefsAccess;
import com.evnemex.hdgallery.photomanager.imagegallery.BackgroundWorkTask;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.BundleImageSource;
import com.evnemex.hdgallery.photomanager.imagegallery.CacheTask;
import com.evnemex.hdgallery.photomanager.imagegallery.SystemBarsController;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorCompat;
import com.evnemex.hdgallery.photomanager.imagegallery.ColumnMenuItemClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.ConstantsStore;
import com.evnemex.hdgallery.photomanager.imagegallery.ContentChangedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.DeleteConfirmListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DetailAlbumConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogDismissListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.DocumentRef;
import com.evnemex.hdgallery.photomanager.imagegallery.ErrorFactory;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryDbHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.MainMenuClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaFileUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaRepository;
import com.evnemex.hdgallery.photomanager.imagegallery.MultiActionClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.NullChecks;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionContract;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionLauncher;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.PopupContext;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.RecyclerBaseAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.RenameClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.ScreenDelegate;
import com.evnemex.hdgallery.photomanager.imagegallery.SelectionHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.SelectionState;
import com.evnemex.hdgallery.photomanager.imagegallery.SpanSizeLookup;
import com.evnemex.hdgallery.photomanager.imagegallery.StorageHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumRepository;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.TouchHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.WindowInsetsHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.WindowInsetsUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.resource.CustomGridLM;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home activity listing albums. It acts as the album loader's listener and the adapter's screen
 * delegate, and also receives the pinch-to-zoom callbacks from the ScaleGestureDetector created in
 * setupViews.
 */
public class Main_Act extends BaseActivity implements AlbumListCallback, AlbumLoadListener, ScreenDelegate, ScaleGestureDetector.OnScaleGestureListener {
    public static boolean sIsFirstLaunch;
    public static Uri sPendingUri;
    /**
     * Assigned in getLayoutId, so it refers to the latest Main_Act whose layout was requested.
     */
    public static Main_Act sInstance;
    /**
     * Remembers which pending operation a later onActivityResult with request code 1001 belongs
     * to. The delete menu action sets "delete", and onActivityResult compares it against "delete"
     * and "rename" before resetting it to an empty string.
     */
    public static String sPendingAction = "";
    public static Uri statictdata;
    /**
     * Set by the rating popup: true when the user chose "not now".
     */
    public static boolean rateAd;

    @BindView(R.id.tvToolbar) public TextView mTvTitle;
    @BindView(R.id.flLoadingView) public View mViewLoad;
    /**
     * Toolbar view used as the anchor of the column popup and passed to Trash_Act when the trash
     * is opened.
     */
    @BindView(R.id.imgMenu) public View mTempMenu;

    /**
     * Replaced by a new instance every time setupRecyclerView runs, so any reference held across a
     * layout change points at an adapter that is no longer attached.
     */
    public AlbumBaseAdapter mAdapter;
    /**
     * Album opened by the last plain tap; onResume scrolls back to its position and then clears
     * it.
     */
    public Album mLastClickedAlbum;

    /**
     * The list last given to submitAlbums. The same list object is handed to the adapter, and
     * removeHiddenAlbums edits it in place. Grid positions from click callbacks index straight
     * into it.
     */
    public ArrayList mAlbums;

    /**
     * Despite its name, holds the album sort type captured in onPause. The default 0 means no
     * snapshot exists yet, and onResume then skips the sort comparison.
     */
    public int mSavedLayoutType;
    /**
     * Column preference captured in onPause; -1 means no snapshot yet, so onResume skips the
     * column comparison.
     */
    public int mSavedPrefColumn = -1;
    /**
     * Ids of albums whose dateModified eventAlbumChanged has already refreshed. It stops repeat
     * events for the same album, is cleared by reset, and is drained in onResume through the
     * adapter's clearCachedItems.
     */
    public final HashSet mUpdatedAlbumIds = new HashSet();

    /**
     * Only assigned in grid mode; after a switch to the list layout it still holds the last grid
     * manager.
     */
    public CustomGridLM mGridLayoutManager;
    /**
     * Set by changeColumnCount so the rest of the same pinch is consumed without another change.
     * onScaleBegin and onScaleEnd clear it, which allows at most one column change per gesture.
     */
    public boolean mIsScaling = false;
    public Vibrator mVibrator;
    public ScaleGestureDetector mScaleDetector;
    /**
     * Mirrors the "prefIsShowHiddenAlbum" preference; while false, submitAlbums and onResume drop
     * albums listed in the hidden table.
     */
    public boolean mShowHidden = false;
    /**
     * Permission sets filled in onCreate: the write/read external storage pair for API 32 and
     * below, and the two media read permissions above that.
     */
    public String[] mWritePermissions;
    public String[] mMediaPermissions;

    public Dialog mStorageDialog, mPermissionDialog;

    public ImageView mIvAlbums, mIvDescending, mIvName, mIvDateMod, mIvDateCreate, mIvAscending;
    public TextView mTvAlbums, mTvAscending, mTvDescending;

    public LinearLayout mAdTextLayout;
    public LinearLayout mPicItem, mVideoItem, mExploreItem;

    public PermissionLauncher mPermissionLauncher = null;
    /**
     * onActivityResult re-checks storage permission only when this equals 100; it starts at -1.
     */
    public int mPermissionRequestCode = -1;
    /**
     * Ensures the grant branch of onRequestPermissionsResult builds the screen and starts loading
     * only once.
     */
    public boolean mPermissionAsked = false;

    public FrameLayout mFrameLayout;
    public FrameLayout mBottomFrame;

    public RelativeLayout mAddLayout;
    public ShimmerFrameLayout mShimmerLayout;

    public final Pattern mInvalidCharPattern = Pattern.compile(
            "[$&+,:;=\\\\?@#|/'<>.^*()%!-]");

    /**
     * Sort field picked in the sort dialog: 1 for name, 3 for date modified, 4 for date created,
     * as set by the dialog setup and by updateSortIcons.
     */
    public int mPhotoSortType = 1;
    /**
     * Sort direction picked in the sort dialog: 1 for ascending and 2 for descending.
     */
    public int mAlbumSortType = 1;


    /**
     * Besides returning the layout resource, records this instance in sInstance.
     */
    @Override
    public final int getLayoutId() {
        sInstance = this;
        return R.layout.act_main;
    }
    @Override
    public final String getToolbarTitle() {
        return getString(R.string.album);

    }
    /**
     * Loading data here just starts an album load through registerAlbumReceiver.
     */
    @Override
    public final void loadData()
    {
        registerAlbumReceiver();
    }
    /**
     * Builds the screen in a fixed order. updateMenu fills the action toolbar first, then both
     * toolbars get this activity as their menu listener, then setupRecyclerView creates the
     * adapter and layout manager. The scale detector and TouchHandler are attached last. It can
     * run more than once (onCreate, the permission result, the activity result), and each run
     * rebuilds the adapter.
     */
    @Override
    public final void setupViews() {
        super.setupViews();
        updateMenu();
        actionToolbar.setOnMenuItemClickListener(this);
        toolbar.setOnMenuItemClickListener(this);
        setupRecyclerView();
        mScaleDetector = new ScaleGestureDetector(this, this);
        recyclerView.setOnTouchListener(new TouchHandler(this,2));

        // Bottom container looked up here so later code can reach it.
        mBottomFrame = (FrameLayout) findViewById(R.id.flbtm);

    }
    /**
     * Called from updateAlbums every time a non-empty or null album list arrives, so the ad
     * request below is issued again on each load.
     */
    public final void initViews(){
        super.initViews();

        mAddLayout = findViewById(R.id.add_lay);
        mFrameLayout= findViewById(R.id.frame);

     mAdTextLayout = findViewById(R.id.ad_txt);
     mShimmerLayout = findViewById(R.id.shimmerLayout);

        // Starts an ad load whose result goes to AdLoadHandler with mode 2 for this activity.
        AdManager.loadAd(new AdLoadHandler(this, 2));

    }



    /**
     * Refreshes one album's dateModified when a SelectionHolder event arrives on the main thread.
     * Only the first event per album id is handled until reset or onResume clears
     * mUpdatedAlbumIds. The album is found by id among the adapter's items and the new time comes
     * from the album's path on disk.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void eventAlbumChanged(SelectionHolder eventAlbum) {

        DetailAlbumConfig album = eventAlbum.album;
        String changedId = album.name;

        // Repeat events for an id already handled are dropped here.
        if (mUpdatedAlbumIds.contains(album.id)) {
            return;
        }

        // The id is recorded before the lookup, so it counts as handled even when the adapter is
        // empty or holds no matching album.
        mUpdatedAlbumIds.add(album.id);

        AlbumBaseAdapter adapter = this.mAdapter;
        // With no items loaded there is nothing to update.
        if (adapter.items.size() <= 0) {
            return;
        }

        Album myAlbum;
        long olderMediaDate = 0;

        // Linear search of the adapter items for the matching id; myAlbum ends as null when none
        // match.
        Iterator iterator = adapter.items.iterator();
        while (true) {
            if (iterator.hasNext()) {

                myAlbum = (Album) iterator.next();
                if (album.id.equals(myAlbum.id)) {

                    break;
                }
            } else {
                myAlbum = null;
                break;
            }
        }
        if (myAlbum == null) {
            return;
        }

        // An empty path, a file StorageHelper reports missing, or a null DocumentRef all leave
        // olderMediaDate at 0.
        String imagemmthod = myAlbum.path;
        if (!TextUtils.isEmpty(imagemmthod)) {
            File file = new File(imagemmthod);
            BaseActivity2 activity = adapter.activity;
            // Paths StorageHelper treats as storage paths are read through a DocumentRef lookup;
            // other paths use File.lastModified directly.
            if (StorageHelper.fileExists(activity, file)) {

                if (!StorageHelper.isStoragePath(activity, myAlbum.path)) {
                    olderMediaDate = file.lastModified();

                } else {
                    DocumentRef documentRef = StorageHelper.findDocumentRef(activity, file, false,false);
                    if (documentRef != null) {
                        olderMediaDate = documentRef.lastModified();

                    }
                }
            }
        }
        // Written even when the lookup failed, so an album whose folder vanished ends with
        // dateModified 0.
        myAlbum.dateModified = olderMediaDate;
    }
    /**
     * Reloads albums after a content-resolver change, but skips the reload while DialogHelper's
     * loading flag is set.
     */
    @Override
    public final void eventContentResolverChanged(ContentChangedEvent event) {
        if (!DialogHelper.getInstance().loading) {
            registerAlbumReceiver();
        }
    }
    /**
     * Handles both the normal toolbar and the selection action toolbar. Every branch returns
     * false.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        LinkedHashMap selectionMap = this.selectedItems;
        switch (menuItem.getItemId()) {
            // Rename: this id is the item toggleItemSelection adds only when exactly one album,
            // other than the external storage root, is selected.
            case 123322: {
                if (selectionMap.isEmpty()) {
                    String selAlbumMsg = getString(R.string.sel_album);
                    DialogHelper.showToast(this, selAlbumMsg, 1);
                } else {
                    // LinkedHashMap keeps insertion order, so this is the first item the user
                    // selected.
                    final Album selectedAlbum = (Album) selectionMap.values().toArray()[0];
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setTitle("");
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_rename, null);
                    final EditText EdRename = dialogView.findViewById(R.id.etInput);
                    final TextView tvrename = dialogView.findViewById(R.id.tvrename);
                    final TextView tvno = dialogView.findViewById(R.id.tvno);
                    // The field starts with the current name, and the cursor is moved to its end
                    // before the dialog shows.
                    EdRename.setText(selectedAlbum.name);
                    EdRename.requestFocus();
                    EdRename.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    alertDialog.setCancelable(true);
                    alertDialog.setView(dialogView);
                    final AlertDialog dialog = alertDialog.create();
                    // RenameClickListener receives the text field, the album and the dialog, so it
                    // can read the new name and dismiss the dialog.
                    tvrename.setOnClickListener(new RenameClickListener(this, EdRename, selectedAlbum, dialog));
                    tvno.setOnClickListener(new DialogDismissListener(dialog, 2));
                    EdRename.setSelection(EdRename.getText().length());
                    // Asks for the soft keyboard to be visible as soon as the rename dialog
                    // appears.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
                return false;
            }
            // Hide album: once the "warning_hide_feature" preference is true, the album is hidden
            // without a prompt. Otherwise a confirmation is shown, handled by
            // DeleteConfirmListener in mode 0.
            case 123324: {
                if (((SharedPreferences) AlbumRepository.tertiaryInstance.target).getBoolean("warning_hide_feature", false)) {
                    hideSelectedAlbum();
                } else  {
                    DialogHelper.getInstance().showConfirmDialog(activity,getString(R.string.hide_feat),getString(R.string.hide_album_msg,"'" + getString(R.string.move_to_secure) + "'"),getString(R.string.ok),false,new DeleteConfirmListener(this,0));
                }
                return false;
            }
            // Removes the first selected album's row from hideTb, which makes it visible again. If
            // the first selected value is not an Album, nothing is deleted, but selection mode
            // still ends.
            case 123325: {
                Object pendingList = selectionMap.values().toArray()[0];
                if (pendingList != null) {
                    if (pendingList instanceof Album) {
                        GalleryDbHelper dbHelper = GalleryDbHelper.instance;
                        String selectedId = ((Album) pendingList).id;
                        SQLiteDatabase db = dbHelper.database;
                        String[] whereArgs = new String[1];
                        whereArgs[0] = selectedId;
                        // Deletes by _id, matching the rows hideSelectedAlbum inserts.
                        db.delete("hideTb", " _id =? ", whereArgs);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                setSelectionMode(false);
                return false;
            }
            // Sort dialog. The icon and label fields are stored on the activity so that
            // updateSortIcons can update them later; that method must not run before this dialog
            // has been opened once. All marks are cleared first, and then the stored type and
            // order are marked.
            case R.id.m_sort: {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("");
                View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_sort_dialog, null);
                final LinearLayout llName = dialogView.findViewById(R.id.llName);
                final LinearLayout llSize = dialogView.findViewById(R.id.llSize);
                final LinearLayout llDateMod = dialogView.findViewById(R.id.llDateMod);
                final LinearLayout llDateCreate = dialogView.findViewById(R.id.llDateCreate);
                final LinearLayout llAscending = dialogView.findViewById(R.id.llAscending);
                final LinearLayout llDescending = dialogView.findViewById(R.id.llDescending);
                final TextView tvCancle = dialogView.findViewById(R.id.tvCancle);
                final TextView tvApply = dialogView.findViewById(R.id.tvApply);

                // The size row is hidden, so albums can only be sorted by name or by one of the
                // two dates.
                llSize.setVisibility(View.GONE);

                final TextView tvName = dialogView.findViewById(R.id.tvName);
                final TextView tvDateMod = dialogView.findViewById(R.id.tvDateMod);
                final TextView tvDateCreate = dialogView.findViewById(R.id.tvDateCreate);
                // These views become fields because the row listeners change their text and icons
                // after this method has returned.
                mTvAscending = dialogView.findViewById(R.id.tvAscending);
                mTvDescending = dialogView.findViewById(R.id.tvDescending);
                mIvName = dialogView.findViewById(R.id.ivName);
                mIvDateMod = dialogView.findViewById(R.id.ivDateMod);
                mIvDateCreate = dialogView.findViewById(R.id.ivDateCreate);
                mIvAscending = dialogView.findViewById(R.id.ivAscending);
                mIvDescending = dialogView.findViewById(R.id.ivDescending);

                alertDialog.setCancelable(true);
                alertDialog.setView(dialogView);
                final AlertDialog dialogSort = alertDialog.create();
                mIvName.setImageResource(R.drawable.ic_unselected);
                mIvDateMod.setImageResource(R.drawable.ic_unselected);
                mIvDateCreate.setImageResource(R.drawable.ic_unselected);
                mIvAscending.setImageResource(R.drawable.ic_unselected);
                mIvDescending.setImageResource(R.drawable.ic_unselected);


                int  pos = AppPrefsAccess.getAlbumSortType();
                int order = AppPrefsAccess.getAlbumSortOrder();
                // Maps the stored sort type to dialog state. For example, ordinal 2 sets
                // mPhotoSortType to 3, marks date modified and labels the directions old-to-new
                // and new-to-old. Ordinal 1 has no case, so the previous mPhotoSortType stays and
                // no field is marked.
                switch (ErrorFactory.ordinalOf(pos)) {
                    case 0:
                        mPhotoSortType = 1;
                        mIvName.setImageResource(R.drawable.ic_selected);
                        mTvAscending.setText(getString(R.string.a_z));
                        mTvDescending.setText(getString(R.string.z_a));
                        break;
                    case 2:
                        mPhotoSortType = 3;
                        mIvDateMod.setImageResource(R.drawable.ic_selected);
                        mTvAscending.setText(getString(R.string.old_new));
                        mTvDescending.setText(getString(R.string.new_old));
                        break;
                    case 3:
                        mPhotoSortType = 4;
                        mIvDateCreate.setImageResource(R.drawable.ic_selected);
                        mTvAscending.setText(getString(R.string.old_new));
                        mTvDescending.setText(getString(R.string.new_old));
                        break;
                }
                // Ordinal 0 marks ascending (mAlbumSortType 1), ordinal 1 marks descending (2);
                // any other value leaves both unmarked.
                switch (ErrorFactory.ordinalOf(order)) {
                    case 0:
                        mAlbumSortType = 1;
                        mIvAscending.setImageResource(R.drawable.ic_selected);
                        break;
                    case 1:
                        mAlbumSortType = 2;
                        mIvDescending.setImageResource(R.drawable.ic_selected);
                        break;
                }
                // Row listener codes 1 to 5 cover name, date modified, date created, ascending and
                // descending.
                llName.setOnClickListener(new MainMenuClickListener(this, 1));
                llDateMod.setOnClickListener(new MainMenuClickListener(this, 2));
                llDateCreate.setOnClickListener(new MainMenuClickListener(this, 3));
                llAscending.setOnClickListener(new MainMenuClickListener(this, 4));
                llDescending.setOnClickListener(new MainMenuClickListener(this, 5));


                // Apply goes through MultiActionClickListener mode 5 with the dialog, so it can
                // use the edited sort fields and then close the dialog.
                tvApply.setOnClickListener(new MultiActionClickListener(5, this, dialogSort));
                tvCancle.setOnClickListener(new DialogDismissListener(dialogSort, 3));
                dialogSort.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                Window windows = dialogSort.getWindow();
                windows.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogSort.show();
                return false;
            }
            // Column picker popup anchored on the toolbar menu view and styled through
            // PopupContext.
            case R.id.m_column: {
                PopupContext mgcontext = new PopupContext(this, R.style.MyPopupStyle);
                PopupMenu popup = new PopupMenu(mgcontext, mTempMenu);
                // Forces icons to show in the popup rows, since PopupMenu does not show them by
                // default.
                forceShowPopupIcons(popup);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.m_select_column, popup.getMenu());
                 // A stored count of 2 marks the two-column entry; any other value marks the
                 // three-column entry. The marked entry gets the selected icon and a title tinted
                 // with appColor.
                 int pos = AppPrefsAccess.getAlbumColumnCount();

                 if (pos == 2) {
                     popup.getMenu().findItem(R.id.m_column2).setIcon(R.drawable.ic_2_columns_sel);
                     popup.getMenu().findItem(R.id.m_column3).setIcon(R.drawable.ic_3_columns);
                    SpannableString s = new SpannableString(popup.getMenu().findItem(R.id.m_column2).getTitle().toString());
                    s.setSpan(new ForegroundColorSpan(ColorCompat.getColor(this, R.color.appColor)), 0, s.length(), 0);
                    popup.getMenu().findItem(R.id.m_column2).setTitle(s);
                } else {
                    popup.getMenu().findItem(R.id.m_column3).setIcon(R.drawable.ic_3_columns_sel);
                    popup.getMenu().findItem(R.id.m_column2).setIcon(R.drawable.ic_2_columns);
                    SpannableString s = new SpannableString(popup.getMenu().findItem(R.id.m_column3).getTitle().toString());
                    s.setSpan(new ForegroundColorSpan(ColorCompat.getColor(this, R.color.appColor)), 0, s.length(), 0);
                    popup.getMenu().findItem(R.id.m_column3).setTitle(s);
                }
                // The listener receives the current count so it can tell whether the user picked a
                // different one.
                popup.setOnMenuItemClickListener(new ColumnMenuItemClickListener(this,pos,1));
                popup.show();
                return false;
            }
            case R.id.m_create_album: {
                DialogHelper helper = DialogHelper.getInstance();
                BaseActivity2 activity = this.activity;
                getString(R.string.createalbum);
                getString(R.string.create);
                MainMenuClickListener listener = new MainMenuClickListener(this, 0);
                // Opens the create-album name dialog, whose result goes to MainMenuClickListener
                // mode 0.
                helper.showEditDialog(activity, listener);
                return false;
            }
            // Opens Setting_Activity; onResume picks up any preference changes made there.
            case R.id.m_setting:
                BaseActivity2.launch(activity, Setting_Activity.class);
                return false;
            case R.id.m_delete: {
                // Recorded before the empty check, so a later onActivityResult with code 1001 is
                // treated as a delete even if this tap only showed a toast.
                sPendingAction = "delete";
                if (selectionMap.isEmpty()) {
                    String selAlbumMsg = getString(R.string.sel_album);
                    DialogHelper.showToast(this, selAlbumMsg, 1);
                    return false;
                }
                BaseActivity2 activity1 = activity;
                // Counts affected media. Each selected album adds its count, and each selected
                // MediaItem adds 1 unless its bucket album is also selected. For example, an album
                // of 10 plus 2 photos from it and 1 photo from another album gives 10 + 1 = 11.
                ArrayList keys = new ArrayList(selectionMap.keySet());
                int counter = 0;
                ArrayList allMediaList = new ArrayList();
                HashSet albumkeyset = new HashSet();
                // Walks keys from last to first; the order does not change the sum.
                for (int i = keys.size() - 1; i >= 0; i--) {

                    if (selectionMap.get(keys.get(i)) instanceof Album) {
                        Album myalbum = (Album) selectionMap.get(keys.get(i));
                        albumkeyset.add(myalbum.id);
                        counter += myalbum.count;
                    } else {
                        allMediaList.add(selectionMap.get(keys.get(i)));
                    }
                }
                // Every non-Album value is cast to DetailAlbumConfig here, and only MediaItem
                // values outside a selected album are counted.
                Iterator iterator = allMediaList.iterator();
                while (iterator.hasNext()) {
                    DetailAlbumConfig item = (DetailAlbumConfig) iterator.next();
                    if ((item instanceof MediaItem) && !albumkeyset.contains(((MediaItem) item).bucketId)) {
                        counter++;
                    }
                }

                // With trash enabled the prompt offers a move to the trash, and the listener runs
                // in mode 1. Otherwise it offers a permanent delete in mode 2.
                boolean trash = AppPrefsAccess.isTrashEnabled();
                if (trash) {
                    String string3 = activity1.getString(R.string.move);
                    String string4;
                    // Counts of 0 or 1 use the single-item wording; for example 11 gives the
                    // plural wording with "11".
                    if (counter <= 1) {
                        string4 = activity1.getString(R.string.move_to_trash);
                    } else {
                        string4 = activity1.getString(R.string.m_photo_to_trash, String.valueOf(counter));
                    }
                    DialogHelper.getInstance().showConfirmDialog(activity1, "", string4, string3, true, new DialogClickListener(activity1, selectionMap, this, 1));
                } else {
                    String string2;
                    // The delete button shows the item count only above 5; for example 6 items
                    // gives the delete label followed by the count in brackets, while 5 gives the
                    // plain label.
                    if (counter > 5) {
                        string2 = activity1.getString(R.string.dlt) + " " + "(" + activity1.getString(R.string.multi_items, String.valueOf(counter)) + ")";
                    } else {
                        string2 = activity1.getString(R.string.dlt);
                    }
                    DialogHelper.getInstance().showConfirmDialog(activity1, "", activity1.getString(R.string.dlt_sum), string2, true, new DialogClickListener(activity1, selectionMap, this, 2));
                }
                return false;
            }
            // Switches between grid (2) and list (1); any other stored value is saved unchanged.
            // The icon and column-item visibility set here describe the new layout.
            case R.id.m_layout: {
                final int targetPos = AppPrefsAccess.getAlbumLayoutType();
                int posType;
                if (targetPos == 2) {
                    posType = 1;
                    toolbar.getMenu().findItem(R.id.m_layout).setIcon(R.drawable.ic_list);
                    toolbar.getMenu().findItem(R.id.m_column).setVisible(false);
                } else if (targetPos == 1) {

                    posType = 2;

                    toolbar.getMenu().findItem(R.id.m_layout).setIcon(R.drawable.ic_grid);
                    toolbar.getMenu().findItem(R.id.m_column).setVisible(true);

                } else {
                    posType = targetPos;
                }
                // The preference is written before the rebuild, because updateMenu and
                // setupRecyclerView both read the layout type from it.
                AlbumRepository.tertiaryInstance.savePreferenceString("key_pref_album_type", AppPrefsAccess.layoutTypeName(posType));
                updateMenu();
                // The rebuild creates a new empty adapter, so submitAlbums must follow to refill
                // it from mAlbums.
                setupRecyclerView();
                submitAlbums(mAlbums);
                return false;
            }
            // Opens Act_AlbumPicker in mode 9 with no preselection.
            case R.id.m_search:
                Act_AlbumPicker.startPicker(activity, 9, null);
                return false;
            // Records the Trash tab as current before opening the trash screen.
            case R.id.m_trash:
                GalleryUtils.currentTab = "Trash";
                Trash_Act.startTrashAct(activity, mTempMenu);
                return false;
            // Shares the selection as content URIs. A selected album adds the URIs of its whole
            // bucket, and a media item adds its own URI. More than 100 URIs cancels sharing and
            // shows a toast instead.
            case R.id.m_share: {
                if (selectionMap.size() <= 0) {
                    String selAlbumMsg = getString(R.string.sel_album);
                    DialogHelper.showToast(this, selAlbumMsg, 1);
                } else {
                    // Copies the selected values so iteration does not run over the live map.
                    List selectedAlbums = new ArrayList(selectionMap.values());
                    int limit = 0;
                    ArrayList imagePathArrayList = new ArrayList();
                    Iterator iterator = selectedAlbums.iterator();
                    while (iterator.hasNext()) {
                        DetailAlbumConfig selectedMedia = (DetailAlbumConfig) iterator.next();
                        if (selectedMedia instanceof Album) {
                            Album selectedAlbum =(Album) selectedMedia;
                            // Bucket media comes from AlbumRepository's secondary instance, keyed
                            // by the album id.
                            Iterator iterator2 = AlbumRepository.secondaryInstance.getBucketMedia(selectedAlbum.id).iterator();
                            while (iterator2.hasNext()) {
                                MediaItem albumItem =(MediaItem)iterator2.next();

                                imagePathArrayList.add(NullChecks.getShareUri(activity, albumItem.path));
                                limit++;
                                // This only leaves the inner loop; the outer loop may add more,
                                // but limit is already over 100 and the toast path is taken. For
                                // example, an album of 150 stops at 101 URIs and nothing is
                                // shared, while exactly 100 is shared.
                                if (limit > 100) {
                                    break;
                                }
                            }
                        } else {
                            imagePathArrayList.add(NullChecks.getShareUri(activity, selectedMedia.getFilePath()));
                            limit++;
                            // For a single media item this break leaves the outer loop.
                            if (limit > 100) {
                                break;
                            }
                        }
                    }
                    if (limit > 100) {
                        BaseActivity2 baseActivity2 = activity;
                        String message = getString(R.string.limit_share_photos_msg,"100");
                        DialogHelper.showToast(baseActivity2, message, 1);
                    } else {
                        NullChecks.shareFiles(activity, imagePathArrayList);
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }



    /**
     * Receives the loaded album list. The loading view is hidden in every case.
     */
    @Override
    public final void updateAlbums(ArrayList list) {
        ArrayList albumList = list;
        mViewLoad.setVisibility(View.GONE);
        CompatUtils.logEvent(GalleryApp.analytics, "MainAct_LoadComplet");
        // A non-empty list fills the adapter, runs initViews and calls onListReady. An empty list
        // returns with only the loading view hidden. Only a null list reaches showEmptyView.
        if (albumList != null) {
            if (!albumList.isEmpty()) {
                submitAlbums(albumList);
                initViews();
                onListReady();
            }
            return;
        }
        initViews();
        showEmptyView();

    }
    /**
     * Returns the screen to its loading state and clears per-load state: the refreshed-album ids
     * and the MediaRepository cache.
     */
    @Override
    public final void reset() {
        mViewLoad.setVisibility(View.VISIBLE);
        mUpdatedAlbumIds.clear();
        MediaRepository.getInstance().cache.clear();
    }

    /**
     * Requests storage access with request code 1, which onRequestPermissionsResult handles. Above
     * API 32 the two media read permissions are requested; otherwise the external storage write
     * and read pair.
     */
    public final void requestStoragePermission() {
        String[] dval;
        if (Build.VERSION.SDK_INT > 32) {
            if (PermissionUtils.shouldShowRationale(this, "android.permission.READ_MEDIA_VIDEO") && PermissionUtils.shouldShowRationale(this, "android.permission.READ_MEDIA_IMAGES")) {
                PermissionUtils.shouldShowRationale(this, "android.permission.READ_MEDIA_IMAGES");
            }
            dval = this.mMediaPermissions;
        } else {
            if (PermissionUtils.shouldShowRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                PermissionUtils.shouldShowRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
            }
            dval = this.mWritePermissions;
        }
        // The grant or denial comes back asynchronously in onRequestPermissionsResult.
        PermissionUtils.requestPermissions(this, dval, 1);
    }

    /**
     * True only when both permissions of the set for this API level return 0, which is
     * PackageManager.PERMISSION_GRANTED; one missing grant returns false.
     */
    public final boolean hasStoragePermission() {
        boolean z = true;
        if (Build.VERSION.SDK_INT > 32) {
            int permission = ColorCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO");
            int permission2 = ColorCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
            if (permission == 0 && permission2 == 0) {

            } else {
                return false;
            }
        } else {
            int permission3 = ColorCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int permission4 = ColorCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission3 == 0 && permission4 == 0) {
                return true;
            } else {
                return false;
            }
        }
        return z;
    }


    /**
     * Hides the first selected album by recording it in the hideTb table and dropping it from the
     * list when hidden albums are not shown. A non-Album first value changes nothing in the table.
     * Selection mode ends in every case.
     */
    public final void hideSelectedAlbum() {

        LinkedHashMap selectionMap = selectedItems;
        // Uses only the first value in the selection map, in insertion order.
        Object selectedItem = selectionMap.values().toArray()[0];

        if (selectedItem != null && selectedItem instanceof Album) {
            DetailAlbumConfig selectedAlbum = (Album) selectedItem;
            GalleryDbHelper dbHelper = GalleryDbHelper.instance;
            String _id = selectedAlbum.id;
            ContentValues values = new ContentValues();
            values.put("_id", _id);
            values.put("_orgPath", selectedAlbum.path);
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so hiding an album that is
            // already hidden overwrites its row instead of failing.
            dbHelper.database.insertWithOnConflict("hideTb", null, values, 5);
            // When hidden albums are being shown, the album stays on screen and only the table
            // changes.
            if (!mShowHidden) {
                ArrayList list = new ArrayList();
                list.add(selectedAlbum);
                mAdapter.removeItems(list);
            }
        }
        // Selection mode ends whether or not anything was hidden.
        setSelectionMode(false);
    }

    /**
     * Updates the list after items were hidden. Selected albums are removed from the adapter.
     * Selected media cause their bucket albums' cached items to be dropped. Every non-Album value
     * is cast to MediaItem.
     */
    public final void hideSelectedItems(ArrayList selectedList) {
        ArrayList albumList = new ArrayList();
        ArrayList mediaList = new ArrayList();

        Iterator iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            DetailAlbumConfig selItem = (DetailAlbumConfig) iterator.next();
            if (selItem instanceof Album) {
                albumList.add((Album) selItem);
            } else {
                mediaList.add((MediaItem)selItem);
            }
        }

        // Albums leave the adapter before the media buckets are processed.
        mAdapter.removeItems(albumList);

        HashSet hashSet = new HashSet();
        iterator = mediaList.iterator();
        while (iterator.hasNext()) {
            MediaItem img = (MediaItem) iterator.next();
            if (hashSet.contains(img.bucketId)) {
                continue;
            } else {
                hashSet.add(img.bucketId);
            }
        }
        // Each bucket id appears once in the set, so each affected album's cache is cleared once.
        mAdapter.clearCachedItems(hashSet);
        setSelectionMode(false);
    }

    /**
     * Starts an album load keyed by this class name, with this activity as the listener. onDestroy
     * cancels the load under the same key.
     */
    public final void registerAlbumReceiver() {
        // The load reports back through the AlbumLoadListener callbacks such as reset and
        // updateAlbums.
        ImageLoader.instance.load(Main_Act.class.getName(), null, 0, 0, this);
    }


    /**
     * Counts media covered by the selection with the same rule as the delete prompt. For example,
     * one album of 4 plus 3 photos from another bucket gives 7. Values that are neither Album nor
     * MediaItem add nothing.
     */
    public final int countSelectedItems() {
        int mediaCount = 0;
        HashSet selectedAlbumIds = new HashSet();
        List selectedList = new ArrayList(selectedItems.values());
        List actualMedia = new ArrayList();
        Iterator iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            DetailAlbumConfig mediaItem = (DetailAlbumConfig) iterator.next();
            if (mediaItem instanceof Album) {
                Album album = (Album) mediaItem;
                mediaCount += album.count;
                selectedAlbumIds.add(album.id);
            } else {
                actualMedia.add(mediaItem);
            }
        }
        // Photos from a bucket whose album is also selected are skipped, so they are not counted
        // twice.
        Iterator iterator2 = actualMedia.iterator();
        while (true) {
            if (iterator2.hasNext()) {
                DetailAlbumConfig img =(DetailAlbumConfig)iterator2.next();
                if ((!(img instanceof MediaItem)) || selectedAlbumIds.contains(((MediaItem) img).bucketId)) {

                } else {
                    mediaCount++;
                }
            } else {
                break;
            }
        }
        return mediaCount;
    }


    /**
     * Reloads through the same loader path as the first load.
     */
    @Override
    public final void reloadAlbums() {
        registerAlbumReceiver();
    }


    /**
     * Applies a column count chosen by a pinch. The count is also stored as the preference, then
     * the adapter and layout manager are rebuilt from preferences and refilled.
     */
    public final void changeColumnCount(int newColumnCount) {
        // Makes later onScale calls in this gesture return early, so one pinch changes the count
        // at most once.
        mIsScaling = true;
        mGridLayoutManager.setSpanCount(newColumnCount);

        // wider layouts store the halved column count
        if( newColumnCount > getResources().getInteger(R.integer.col_album2))
            newColumnCount = newColumnCount/2;
        // For example, if col_album2 were 3, a landscape count of 6 would be saved as 3.
        AlbumRepository.tertiaryInstance.savePreferenceInt(newColumnCount, "key_pref_album_type_column");
        // setupRecyclerView builds a new grid manager from AppPrefsAccess.getAlbumColumnCount,
        // replacing the manager whose span was just set.
        setupRecyclerView();
        submitAlbums(mAlbums);


    }

    /**
     * Permission dialog used when neither rationale should be shown. It cannot be cancelled by
     * back or an outside touch, shows a close icon (MainMenuClickListener mode 7) and a grant
     * button (mode 8).
     */
    public final void showPermissionDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null);
        mPermissionDialog = new Dialog(this);
        mPermissionDialog.setContentView(view);
        mPermissionDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mPermissionDialog.getWindow().setLayout(-1, -2);
        mPermissionDialog.getWindow().setGravity(Gravity.CENTER);
        mPermissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPermissionDialog.setCancelable(false);
        mPermissionDialog.setCanceledOnTouchOutside(false);

        ((ImageView) mPermissionDialog.findViewById(R.id.tv_cancel)).setVisibility(View.VISIBLE);
        ((ImageView) mPermissionDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new MainMenuClickListener(this, 7));
        ((TextView) mPermissionDialog.findViewById(R.id.txt_gnt_per)).setOnClickListener(new MainMenuClickListener(this, 8));
        mPermissionDialog.show();
    }

    /**
     * Permission dialog used when a rationale may still be shown. It uses the same layout as
     * showPermissionDialog, but only its grant button is wired (mode 6), and the close icon is not
     * made visible here.
     */
    public final void showStorageDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null);
        mStorageDialog = new Dialog(this);
        mStorageDialog.setContentView(view);
        mStorageDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        mStorageDialog.getWindow().setLayout(-1, -2);
        mStorageDialog.getWindow().setGravity(Gravity.CENTER);
        mStorageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mStorageDialog.setCancelable(false);
        mStorageDialog.setCanceledOnTouchOutside(false);

        ((TextView) mStorageDialog.findViewById(R.id.txt_gnt_per)).setOnClickListener(new MainMenuClickListener(this, 6));
        mStorageDialog.show();
    }

    /**
     * Builds a new adapter and layout manager for the stored layout type and attaches them. The
     * new adapter is empty, so callers follow with submitAlbums.
     */
    public final void setupRecyclerView() {

        // Layout type 2 gives a grid: adapter mode 0, a CustomGridLM with the stored column count,
        // and a SpanSizeLookup. Any other value gives a vertical list with adapter mode 1.
        if (AppPrefsAccess.getAlbumLayoutType() == 2) {
            AlbumBaseAdapter BaseAlbumBaseAdapter = new AlbumBaseAdapter(activity, requestManager, configuration, true, this, 0);
            mAdapter = BaseAlbumBaseAdapter;
            int d = AppPrefsAccess.getAlbumColumnCount();
            CustomGridLM nbGrid = new CustomGridLM(d);
            mGridLayoutManager = nbGrid;
            recyclerView.setLayoutManager(nbGrid);
            mGridLayoutManager.setSpanSizeLookup(new SpanSizeLookup(this, 1));
        } else {
            AlbumBaseAdapter BaseAlbumBaseAdapter2 = new AlbumBaseAdapter(activity, requestManager, configuration, true, this, 1);
            mAdapter = BaseAlbumBaseAdapter2;
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager2);
        }
        AlbumBaseAdapter adapter = mAdapter;
        // The adapter gets the activity's own selectedItems map, so changes to the selection are
        // seen by the adapter without copying.
        adapter.albumMap = selectedItems;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called from the sort dialog's row listeners; it needs the icon and label fields the sort
     * dialog assigns. Position 3 marks date modified, 4 marks date created, and any other value
     * marks name. The ascending and descending marks are not touched.
     */
    public final void updateSortIcons(int position) {
        mIvName.setImageResource(R.drawable.ic_unselected);
        mIvDateMod.setImageResource(R.drawable.ic_unselected);
        mIvDateCreate.setImageResource(R.drawable.ic_unselected);
        mPhotoSortType = position;
        if (position == 3) {
            mIvDateMod.setImageResource(R.drawable.ic_selected);
            mTvAscending.setText(getString(R.string.old_new));
            mTvDescending.setText(getString(R.string.new_old));
        } else if (position == 4) {
            mIvDateCreate.setImageResource(R.drawable.ic_selected);
            mTvAscending.setText(getString(R.string.old_new));
            mTvDescending.setText(getString(R.string.new_old));
        } else {
            mIvName.setImageResource(R.drawable.ic_selected);
            mTvAscending.setText(getString(R.string.a_z));
            mTvDescending.setText(getString(R.string.z_a));
        }

    }
    /**
     * Counts selected values that are albums, ignoring media items.
     */
    public final int countSelectedAlbums() {
        LinkedHashMap selectionMap = selectedItems;
        int albumCount = 0;
        Iterator iterator = new ArrayList<>(selectionMap.values()).iterator();
        while (iterator.hasNext()) {
            if (((DetailAlbumConfig) iterator.next()) instanceof Album) {
                albumCount = albumCount + 1;
            }
        }
        return albumCount;
    }
    /**
     * Selection is always allowed on this screen.
     */
    @Override
    public final boolean isSelectionAllowed() {
        return true;
    }

    /**
     * Toggles one media item, keyed by its id, then rebuilds the action-bar title. The title is
     * the media count (from countSelectedItems), wrapped in an album phrase when any album is
     * selected. For example, one album of 5 plus a photo from another bucket gives 6 items, one
     * album, map size 2, so the album_multi wording is used.
     */
    public final void toggleSelection(MediaItem mediaItem, int position) {
        String title;
        AbstractMap selectionMap = selectedItems;
        // A second tap on a selected item removes it, so the map never holds duplicates of the
        // same id.
        if (selectionMap.containsKey(mediaItem.id)) {
            selectionMap.remove(mediaItem.id);
        } else {
            selectionMap.put(mediaItem.id, mediaItem);
        }
        // Only this row is redrawn; other rows keep their state.
        mAdapter.notifyItemChanged(position);
        int totalCount = countSelectedItems();
        // Totals of 0 or 1 use the single-item wording.
        if (totalCount <= 1) {
            title = getString(R.string.single_item, String.valueOf(totalCount));
        } else {
            title = getString(R.string.multi_items, String.valueOf(totalCount));
        }
        int albumCount = countSelectedAlbums();
        if (albumCount > 0) {
            // The album wording depends on the size of the whole map, not on the album count.
            if (selectionMap.size() <= 1) {
                title = getString(R.string.album_single, String.valueOf(albumCount), title);
            } else {
                title = getString(R.string.album_multi, String.valueOf(albumCount), title);
            }
        }
        actionToolbar.setTitle(title);
    }

    /**
     * Toggles the album at a position during selection mode. If the first selected value is a
     * MediaItem, it is first replaced by the album that owns it. Afterwards the rename, hide and
     * unhide actions are shown only for a single selected album.
     */
    @Override
    public final void toggleItemSelection(int position) {
        DetailAlbumConfig selectedItem;
        String title;
        LinkedHashMap selectionMap = this.selectedItems;
        // Only the first selected value is checked; when it is a photo, the photo is swapped for
        // its bucket album and the whole list is redrawn.
        if (selectionMap.size() > 0) {
            Object pendingList = selectionMap.values().toArray()[0];
            if (pendingList != null && (pendingList instanceof MediaItem)) {
                MediaItem selectedImage = (MediaItem) pendingList;
                // Stops at the first album whose id equals the photo's bucket id.
                for (int i = 0; i < mAlbums.size(); i++) {
                    selectedItem = (Album) mAlbums.get(i);
                    if (selectedItem.id.equals(selectedImage.bucketId)) {
                        selectionMap.remove(selectedImage.id);
                        selectionMap.put(selectedItem.id, selectedItem);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        // Positions holding something other than an Album skip the toggle and the title update.
        if (mAlbums.get(position) instanceof Album) {
            selectedItem = (Album) mAlbums.get(position);
            if (selectionMap.containsKey(selectedItem.id)) {
                selectionMap.remove(selectedItem.id);
            } else {
                selectionMap.put(selectedItem.id, selectedItem);
            }
            mAdapter.notifyItemChanged(position);
            int totalCount = countSelectedItems();
            // Records the album screen as the source for MediaFileUtils.
            MediaFileUtils.source = "Album";
            if (totalCount <= 1) {
                title = getString(R.string.single_item, String.valueOf(totalCount));
            } else {
                title = getString(R.string.multi_items, String.valueOf(totalCount));
            }
            int albumCount = countSelectedAlbums();
            if (albumCount > 0) {
                if (selectionMap.size() <= 1) {
                    title = getString(R.string.album_single, String.valueOf(albumCount), title);
                } else {
                    title = getString(R.string.album_multi, String.valueOf(albumCount), title);
                }
            }
            actionToolbar.setTitle(title);

        }
        // With exactly one selected album that is not the external storage root, the rename item
        // is removed and added again, so it appears only once. A single media item, or any count
        // other than one, removes the rename, hide and unhide items.
        if (selectionMap.size() == 1) {
            Object pendingList = selectionMap.values().toArray()[0];
            if (pendingList != null && (pendingList instanceof Album)) {
                Album selectedAlbum = (Album) pendingList;
                // The external storage root never gets a rename action.
                if (!selectedAlbum.path.equals(StorageHelper.externalStorageDir.getAbsolutePath())) {
                    actionToolbar.getMenu().removeItem(123322);
                    actionToolbar.getMenu().add(0, 123322, 0, R.string.rename).setIcon(R.drawable.ic_rename);
                }
            } else {
                actionToolbar.getMenu().removeItem(123322);
                actionToolbar.getMenu().removeItem(123324);
                actionToolbar.getMenu().removeItem(123325);
            }
        } else {
            actionToolbar.getMenu().removeItem(123322);
            actionToolbar.getMenu().removeItem(123324);
            actionToolbar.getMenu().removeItem(123325);
        }
    }

    /**
     * Rebuilds the action toolbar menu for the current layout type; it must run after the layout
     * preference changes.
     */
    public final void updateMenu() {
        actionToolbar.getMenu().clear();
        if (AppPrefsAccess.getAlbumLayoutType() == 2) {
            actionToolbar.inflateMenu(R.menu.am_main);
        } else {
            actionToolbar.inflateMenu(R.menu.am_main_list);
        }
        // Makes item icons visible in the overflow menu, which MenuBuilder hides by default.
        if (actionToolbar.getMenu() instanceof MenuBuilder) {
            ((MenuBuilder) actionToolbar.getMenu()).setOptionalIconsVisible(true);
        }
    }


    /**
     * Plain taps open the album, and taps in selection mode toggle selection. Negative positions
     * and non-Album entries are ignored.
     */
    @Override
    public final void onGridItemClick(View view, int position) {
        if (position >= 0 && mAlbums.get(position) instanceof Album) {


            if (!selectionMode) {

                GalleryUtils.currentTab = "AlbumPic";

                // Image requests are paused before leaving for the album detail screen.
                this.requestManager.pauseRequests();

                Album myAlbum = (Album) mAlbums.get(position);
                mLastClickedAlbum = myAlbum;
                // The detail screen gets the album plus the tapped view's screen x and y for its
                // opening transition.
                Intent intent = new Intent(this, DetailAlbum_Act.class);
                intent.putExtra("extra_album", myAlbum);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                intent.putExtra("extra_transition_x", location[0]);
                intent.putExtra("extra_transition_y", location[1]);

                startActivity(intent);


            } else {
                // A row view tagged with a MediaItem toggles that photo; an untagged view toggles
                // the whole album.
                if (view.getTag() != null) {
                    toggleSelection((MediaItem) view.getTag(), position);
                } else {
                    toggleItemSelection(position);
                }
            }
        }
    }

    /**
     * Redraws every row, for example after a selection or cache change made elsewhere.
     */
    @Override
    public final void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A long press starts selection mode at the pressed position and selects it.
     */
    @Override
    public final void onGridItemLongClick(View view, int position) {
        // Starts a new pending URI list for the selection that begins here.
        MediaFileUtils.pendingUris = new ArrayList();
        // Vibrates for 200 ms at the default amplitude (-1).
        this.mVibrator.vibrate(VibrationEffect.createOneShot(200, -1));
        // The start, last, anchor and end positions all begin at the pressed row; TouchHandler can
        // extend the selection from there during a drag.
        SelectionState reset = selectionState;
        reset.dragging = true;
        reset.startPosition = position;
        reset.lastPosition = position;
        reset.anchorPosition = position;
        reset.endPosition = position;
        // Selection mode is turned on before the toggle, so the toggle runs in selection state.
        setSelectionMode(true);
        if (view.getTag() != null) {
            toggleSelection((MediaItem)view.getTag(), position);
        } else {
            toggleItemSelection(position);
        }
    }
    /**
     * Pinch handling for the grid. Pinching in moves from col_album1 to col_album2 columns, and
     * pinching out moves back; landscape uses double both values. Only an exact match on the
     * current span changes anything, and the return value tells the detector whether the event was
     * used.
     */
    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        if (!mIsScaling) {
            // The list layout ignores pinches but still reports the event as handled.
            boolean b = AppPrefsAccess.getAlbumLayoutType() == 1;
            if (b) {
                return true;
            }
            // Waits until more than 100 ms have passed since the last handled event. Returning
            // false keeps the detector adding up the span change, so slow pinches still reach the
            // 1-pixel threshold.
            if (detector.getTimeDelta() > 100) {
                // A span shrink of more than 1 pixel is a pinch in. For example, 300 to 298.5
                // gives -1.5, but 300 to 299.5 does nothing.
                if (detector.getCurrentSpan() - detector.getPreviousSpan() < -1.0f) {
                    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // In landscape the grid must already be at twice col_album1 for the pinch
                        // to apply.
                        if (mGridLayoutManager.getSpanCount() == getResources().getInteger(R.integer.col_album1)*2) {
                            changeColumnCount(getResources().getInteger(R.integer.col_album2)*2);
                            return true;
                        }
                    } else {
                        if (mGridLayoutManager.getSpanCount() == getResources().getInteger(R.integer.col_album1)) {
                            changeColumnCount(getResources().getInteger(R.integer.col_album2));
                            return true;
                        }
                    }
                } else if (detector.getCurrentSpan() - detector.getPreviousSpan() > 1.0f) {


                    // A pinch out mirrors the pinch in: from col_album2 (doubled in landscape)
                    // back to col_album1.
                    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (mGridLayoutManager.getSpanCount() == getResources().getInteger(R.integer.col_album2)*2) {
                            changeColumnCount(getResources().getInteger(R.integer.col_album1)*2);
                            return true;
                        }
                    } else {
                        if (mGridLayoutManager.getSpanCount() == getResources().getInteger(R.integer.col_album2)) {
                            changeColumnCount(getResources().getInteger(R.integer.col_album1));
                            return true;
                        }
                    }
                }
            }
            // Nothing matched; returning false lets the span keep adding up.
            return false;
        }
        // A column change already happened in this gesture, so the event is just consumed.
        return true;
    }

    /**
     * Starts a pinch only in grid mode. Returning false when no grid manager exists makes the
     * detector ignore the gesture.
     */
    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        CustomGridLM customGLM = this.mGridLayoutManager;
        if (customGLM != null) {
            // Grid scrolling is turned off for the length of the pinch so the fingers do not also
            // scroll the list.
            customGLM.scrollEnabled = false;
            mIsScaling = false;
            return true;
        }
        // With no grid manager the pinch is ignored.
        return false;
    }
    /**
     * Turns grid scrolling back on and clears the one-change flag once the pinch ends.
     */
    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        CustomGridLM customGLM = this.mGridLayoutManager;
        if (customGLM != null) {
            customGLM.scrollEnabled = true;
            this.mIsScaling = false;
        }
    }
    /**
     * Handles the two permission requests: storage (code 1) and notifications (code 101).
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String[] strArr = permissions;
        super.onRequestPermissionsResult(requestCode, strArr, grantResults);
        CompatUtils.logEvent(GalleryApp.analytics, "MainAct_onRequestPermissionsResult");
        boolean permissionDenied = false;
        // On the first refused permission one dialog is chosen, and the loop stops there.
        // showPermissionDialog is used when no rationale should be shown for either permission;
        // otherwise showStorageDialog.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                int length = grantResults.length;
                for (int i = 0; i < length; i++) {
                    // 0 is PackageManager.PERMISSION_GRANTED; any other value counts as a denial.
                    if (grantResults[i] != 0) {
                        if (Build.VERSION.SDK_INT > 32) {
                            // A false rationale for both media permissions picks the permission
                            // dialog; if either may still show a rationale, the storage dialog is
                            // used.
                            boolean videoDenied =!shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_VIDEO");
                            boolean imageDenied = !shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES");
                            if (videoDenied && imageDenied) {
                                showPermissionDialog();
                                permissionDenied = true;

                            } else {
                                showStorageDialog();
                                permissionDenied = true;
                            }
                        } else {
                            boolean writeDenied = !shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                            boolean readDenied = !shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
                            // Same choice for the external storage pair.
                            if (writeDenied && readDenied) {
                                showPermissionDialog();
                                permissionDenied = true;
                                break;
                            } else {
                                showStorageDialog();
                                permissionDenied = true;
                            }

                        }
                        break;
                    }
                }
            }
            // Runs when nothing was refused, including when grantResults is empty, and only once
            // per mPermissionAsked state. It builds the screen, loads albums and then asks for
            // notifications.
            if (!permissionDenied && !mPermissionAsked) {
                mPermissionAsked = true;
                setupViews();
                registerAlbumReceiver();
                requestNotificationPermission();
            }
        }
        // A refused notification permission is requested again only while the system still says a
        // rationale should be shown.
        if (requestCode == 101) {
            boolean isGranted = false;

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isGranted = true;
            }

            if (!isGranted && PermissionUtils.shouldShowRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                PermissionUtils.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 101);
            }
        }
    }
    /**
     * Asks for notification permission with code 101, only on API 33 and above and only when it is
     * not already granted.
     */
    public final void requestNotificationPermission() {
        String[] dval;
        if (Build.VERSION.SDK_INT > 32) {
            if (ColorCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                dval = new String[]{"android.permission.POST_NOTIFICATIONS"};
                int len = 101;
                PermissionUtils.requestPermissions(this, dval, len);
            }
        }
    }
    /**
     * Startup in order: system bars are hidden, the stored language is applied, the permission
     * sets are built, then the screen is built or the storage permission is requested. After that
     * the cache task starts and the drawer and bottom navigation are wired.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryApp.analytics.logEvent("home_oncreate", new Bundle());

        // From API 30 the insets controller hides the status and navigation bars.
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsHolder insetsHolder = WindowInsetsUtils.getInsetsController(window.getDecorView());
                if (insetsHolder != null) {
                    SystemBarsController windowInsetsCompat = insetsHolder.impl;
                    windowInsetsCompat.hideStatusBars();
                    windowInsetsCompat.hideNavigationBars();
                    windowInsetsCompat.setSystemBarsBehavior(1);
                    window.getDecorView().setFitsSystemWindows(true);
                }
            } else {
                // Below API 30 the legacy system-UI visibility flags are used instead.
                window.getDecorView().setSystemUiVisibility(12290);
            }
        }

        // The vibrator is looked up before any long press can call onGridItemLongClick.
        this.mVibrator = (Vibrator) getSystemService("vibrator");
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            stackTrace[i].toString();
        }

        // A non-empty stored language replaces the default locale and updates the resources
        // configuration; strings read later in this method use that language.
        String lang = GalleryApp.preferenceStore.getLanguage();
        if (lang.length() != 0) {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        // These arrays must be set before hasStoragePermission or requestStoragePermission runs,
        // because requestStoragePermission reads them.
        mWritePermissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        mMediaPermissions = new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"};
        // Registers a result launcher using PermissionContract mode 1, with the result handled by
        // BundleImageSource mode 17.
        mPermissionLauncher = registerForResult(new PermissionContract(1), new BundleImageSource(this, 17));

        // With permission granted the screen is built and loaded at once; otherwise that waits for
        // onRequestPermissionsResult.
        if (hasStoragePermission()) {
            setupViews();
            registerAlbumReceiver();
            requestNotificationPermission();
        } else {
            requestStoragePermission();
        }
        // Reset after the request call, so the first permission result can still run the setup
        // branch.
        mPermissionAsked = false;
        // Reads whether hidden albums are shown; onResume later compares against this value.
        mShowHidden = ((SharedPreferences) AlbumRepository.tertiaryInstance.target).getBoolean("prefIsShowHiddenAlbum", false);
        List list = ConstantsStore.sEntries;

        try {

            BaseBundle bundle = new Bundle();
            int mode = AppPrefsAccess.getAlbumLayoutType();
            bundle.putString("id_album_layout", AppPrefsAccess.layoutTypeName(mode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the cache task with the application context.
        loadAlbumsAsync(GalleryApp.instance);

        // Stretches the drawer to the full screen width in pixels.
        View drawerView = findViewById(R.id.drawerView);
        ViewGroup.LayoutParams param = drawerView.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        param.width = metrics.widthPixels;

        drawerView.setLayoutParams(param);

        LinearLayout itemAlbums = findViewById(R.id.itemAlbums);
         mPicItem = findViewById(R.id.itemPic);
        mVideoItem = findViewById(R.id.itemLVideo);
        mExploreItem = findViewById(R.id.itemExplore);

        ((LinearLayout) findViewById(R.id.itemLSecure)).setVisibility(View.GONE);

        mIvAlbums = findViewById(R.id.ivAlbums);
        mTvAlbums = findViewById(R.id.tvAlbums);

        // Marks the Albums tab as the current one in the bottom navigation; the secure item above
        // is hidden.
        mIvAlbums.setImageResource(R.drawable.ic_albums_select);
        mTvAlbums.setTextColor(ColorCompat.getColor(this, R.color.appColor));



        // Codes 9, 10 and 11 of MainMenuClickListener handle the pictures, videos and explore
        // tabs.
        mPicItem.setOnClickListener(new MainMenuClickListener(this, 9));
        mVideoItem.setOnClickListener(new MainMenuClickListener(this, 10));
        mExploreItem.setOnClickListener(new MainMenuClickListener(this, 11));
        // The launch screens ask for a rating; it is offered until the user has rated twice.
        if (getIntent().getBooleanExtra("rate_us", false) && PreferenceManager.getDefaultSharedPreferences(this).getInt("SubmitClick", 0) < 2) {
            new Popup_RateUs(this).show();
        }


    }

    /**
     * Opens the album home screen from any activity.
     */
    public static void startAppMain(Activity activity) {
        activity.startActivity(new Intent(activity, Main_Act.class));
    }

    /**
     * Runs the CacheTask on
     * AsyncTask.THREAD_POOL_EXECUTOR, so the task runs in parallel instead of waiting behind tasks
     * on the default serial executor.
     */
    public static void loadAlbumsAsync(Context context) {

        // BackgroundWorkTask runs the CacheTask, passed through its target field.
        CacheTask cacheTask = new CacheTask(context, 2);
        BackgroundWorkTask workTask = new BackgroundWorkTask();
        workTask.target = cacheTask;
        workTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * On a rotation or other configuration change, the adapter recomputes its column count. In
     * grid mode that count becomes the span of the grid manager.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (recyclerView != null) {
            AlbumBaseAdapter adapter = mAdapter;
            if (adapter != null) {
                // The adapter works out columnCount from the new configuration before the span is
                // read below.
                adapter.updateColumns(configuration);
                adapter.notifyDataSetChanged();
                // The cast is made only in grid mode, where setupRecyclerView installed a grid
                // manager.
                if (AppPrefsAccess.getAlbumLayoutType() == 2) {
                    ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(mAdapter.columnCount);
                }
            }
        }
    }

    /**
     * Stops background work tied to this screen before the base class tears it down: the scheduled
     * job with id 1000, the media cache and the album load started by registerAlbumReceiver.
     */
    @Override
    public final void onDestroy() {

        CompatUtils.logEvent(GalleryApp.analytics, "MainAct_onDestroy");
        Context activity = this.activity;
        List list = ConstantsStore.sEntries;
        activity.getSystemService(JobScheduler.class).cancel(1000);
        MediaRepository.getInstance().cache.clear();
        // Uses the same class-name key as registerAlbumReceiver.
        ImageLoader.instance.cancel(Main_Act.class.getName());

        super.onDestroy();
    }
    /**
     * Takes a snapshot of the sort type and column preference so onResume can see whether they
     * changed while the screen was hidden.
     */
    @Override
    public final void onPause() {
        super.onPause();
        CompatUtils.logEvent(GalleryApp.analytics, "MainAct_onPause");
        // Only the sort type is kept; the sort order read on the next line is discarded.
        mSavedLayoutType = AppPrefsAccess.getAlbumSortType();
        AppPrefsAccess.getAlbumSortOrder();
        // Column snapshot compared in onResume.
        mSavedPrefColumn = AppPrefsAccess.INSTANCE.getColumnPref();
    }

    /**
     * Brings the screen up to date after returning. It applies album refreshes and scrolls back to
     * the last opened album. Unless skipRefresh is set, it re-sorts or rebuilds for changed
     * preferences. It then re-inflates the toolbar menu and reloads or filters the list when flags
     * changed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        CompatUtils.logEvent(GalleryApp.analytics, "MainAct_onResume");
        if (mAdapter != null) {
            // Albums refreshed by eventAlbumChanged have their cached items dropped, and the set
            // is emptied for the next round.
            if (mUpdatedAlbumIds.size() > 0) {
                mAdapter.clearCachedItems(mUpdatedAlbumIds);
                mUpdatedAlbumIds.clear();
            }
            // Finds the opened album by equals in mAlbums and scrolls to it; the field is cleared
            // even if no match is found.
            if (mLastClickedAlbum != null) {
                for (int i = 0; i < mAlbums.size(); i++) {
                    if (mLastClickedAlbum.equals(mAlbums.get(i))) {
                        recyclerView.getLayoutManager().scrollToPosition(i);
                        break;
                    }
                }
                mLastClickedAlbum = null;
            }
            // skipRefresh comes from the base class and turns off the preference checks below.
            if (!skipRefresh) {
                boolean sortChanged = false;
                // A zero snapshot means onPause has not run yet, so there is nothing to compare.
                if (mSavedLayoutType != 0)
                {
                    // A different sort type re-sorts the adapter with the new type and the current
                    // order, and marks the change so the column check is skipped.
                    if (mSavedLayoutType != AppPrefsAccess.getAlbumSortType())
                    {
                        mSavedLayoutType = AppPrefsAccess.getAlbumSortType();
                        int sortOrder = AppPrefsAccess.getAlbumSortOrder();
                        AlbumBaseAdapter adaptAv = mAdapter;
                        adaptAv.reorderItems(mSavedLayoutType, sortOrder);
                        sortChanged = true;
                    }
                }
                // The column check runs only when the sort did not change. A different column
                // preference rebuilds the grid, but only in grid mode.
                if (!sortChanged && mSavedPrefColumn != -1) {
                    if (mSavedPrefColumn != AppPrefsAccess.INSTANCE.getColumnPref()) {
                        if (AppPrefsAccess.getAlbumLayoutType() == 2) {

                            // The span is set on the current manager, then setupRecyclerView
                            // replaces both adapter and manager, and submitAlbums refills them.
                            mGridLayoutManager.setSpanCount(mAdapter.columnCount);
                            setupRecyclerView();
                            submitAlbums(mAlbums);

                        }
                    }
                }

            }
        }
        // The main toolbar menu is re-inflated on every resume, so its layout icon and column item
        // match the stored layout: ic_grid with the column item for grid, ic_list without it for
        // list.
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.m_main);
            if (toolbar.getMenu() instanceof MenuBuilder) {
                ((MenuBuilder) toolbar.getMenu()).setOptionalIconsVisible(true);
            }
            int d = AppPrefsAccess.getAlbumLayoutType();
            if (d == 2) {
                toolbar.getMenu().findItem(R.id.m_layout).setIcon(R.drawable.ic_grid);
                toolbar.getMenu().findItem(R.id.m_column).setVisible(true);
            } else if (d == 1) {
                toolbar.getMenu().findItem(R.id.m_layout).setIcon(R.drawable.ic_list);
                toolbar.getMenu().findItem(R.id.m_column).setVisible(false);
            }
        }
        // Other screens, and onActivityResult, can raise this global flag to ask for one reload;
        // it is cleared after the reload is requested.
        if (GalleryUtils.refreshNeeded) {
            registerAlbumReceiver();
            GalleryUtils.refreshNeeded = false;
        }
        // A changed show-hidden preference is applied here. Turning it off removes hidden albums
        // from the current list in place; turning it on needs a full reload, because hidden albums
        // were already removed from mAlbums.
        if (mAdapter != null) {
            boolean z = mShowHidden;
            if (z != ((SharedPreferences) AlbumRepository.tertiaryInstance.target).getBoolean("prefIsShowHiddenAlbum", false)) {
                mShowHidden = ((SharedPreferences) AlbumRepository.tertiaryInstance.target).getBoolean("prefIsShowHiddenAlbum", false);
                if (!mShowHidden) {
                    removeHiddenAlbums(true);
                } else {
                    registerAlbumReceiver();
                }
            }
        }
    }

    /**
     * Handles results returning to this screen: a storage-permission retry, the confirmation
     * before moving items into or out of the secure area, and the outcome of an operation with
     * code 1001.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CompatUtils.logEvent(GalleryApp.analytics, "MainAct_onActivityResult");
        // Checked without regard to requestCode. If permission is now granted, the screen is built
        // and the method returns before any other result handling.
        if (mPermissionRequestCode == 100) {
            if (hasStoragePermission()) {
                setupViews();
                registerAlbumReceiver();
                requestNotificationPermission();
                return;
            }
            requestStoragePermission();
        }
        // && binds tighter than ||, so this reads (106 or 107) with RESULT_OK (-1), or 110 with
        // RESULT_OK; every case needs RESULT_OK.
        if (((requestCode == 106 || requestCode == 107)) && resultCode == -1 || requestCode == 110 && resultCode == -1) {
            BaseActivity2 activity = this.activity;
            LinkedHashMap selectionMap = selectedItems;
            ArrayList keys = new ArrayList(selectionMap.keySet());
            int count = 0;
            ArrayList allMediaList = new ArrayList();
            HashSet albumkeyset = new HashSet();
            // Same counting as the delete prompt: album counts plus photos whose bucket album is
            // not selected.
            for (int i = keys.size() - 1; i >= 0; i--) {

                if (selectionMap.get(keys.get(i)) instanceof Album) {
                    Album ablum = (Album) selectionMap.get(keys.get(i));
                    albumkeyset.add(ablum.id);
                    count += ablum.count;
                } else {
                    allMediaList.add(selectionMap.get(keys.get(i)));
                }
            }
            Iterator iterator = allMediaList.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    DetailAlbumConfig item = (DetailAlbumConfig) iterator.next();
                    if ((item instanceof MediaItem) && !albumkeyset.contains(((MediaItem) item).bucketId)) {
                        count += 1;
                    }
                } else {
                    break;
                }
            }
            // An empty selection shows no prompt.
            if (keys.size() != 0) {

                String string = activity.getString(R.string.move);
                String string2;
                // The wording depends on the type of the first selected value: type 1 moves items
                // into the secure area, any other type moves them out. Each wording has a singular
                // form for counts up to 1.
                if (((DetailAlbumConfig) selectionMap.get(keys.get(0))).type == 1) {
                    if (count <= 1) {
                        string2 = activity.getString(R.string.pro_item_to_secure_single, String.valueOf(count));
                    } else {
                        string2 = activity.getString(R.string.proitem_to_secure_multi, String.valueOf(count));
                    }
                } else if (count <= 1) {
                    string2 = activity.getString(R.string.pro_moveout_of_secure_single, String.valueOf(count));
                } else {
                    string2 = activity.getString(R.string.pro_moveout_of_secure_multi, String.valueOf(count));
                }
                DialogClickListener listener = new DialogClickListener(activity, selectionMap, this, 0);
                DialogHelper.getInstance().showConfirmDialog(activity, "", string2, string, true, listener);
            }
        }



        // After a successful operation the toast depends on sPendingAction. A delete with trash
        // enabled shows the moved-to-trash message, a delete without trash shows nothing, and a
        // rename shows rename_done. The pending action is then cleared, selection ends, and the
        // next onResume reloads.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String message = "";
            // Any other pending action leaves the message empty, so no toast is shown.
            if(sPendingAction.equals("delete")) {
                if (AppPrefsAccess.isTrashEnabled())
                    message = getString(R.string.tmove_done);

            }else
                if(sPendingAction.equals("rename")){
                    message = getString(R.string.rename_done);
                }

            // An empty message means no toast.
            if(!message.isEmpty()) {
                DialogHelper.showToast(this, message, 1);
            }

            // Cleared so an unrelated later 1001 result is not taken for the same operation.
            sPendingAction = "";
            setSelectionMode(false);
            GalleryUtils.refreshNeeded = true;
        }
        // A cancelled delete is silently ignored. Any other cancelled action raises a dialog that
        // cannot be dismissed, titled for a rename or a secure move; its message is the access
        // request text with that title appended.
        if (requestCode == 1001 && resultCode == Activity.RESULT_CANCELED) {

            // A cancelled delete needs no dialog.
            if(sPendingAction.equals("delete")){

            }else{
                String title = "";
                if(sPendingAction.equals("rename")){
                    title = getString(R.string.rename_album);
                }else {
                    title = getString(R.string.move_to_secure_album);
                }
                GalleryUtils.refreshNeeded = true;
                AlertDialogBuilder alert = new AlertDialogBuilder(this);
                alert.setTitle(title);
                AlertParams params = alert.params;
                params.cancelable = false;
                // The title is appended directly to the request text.
                String message = getString(R.string.give_allow_to_access) + title;
                params.message = message;
                params.cancelable = false;
                String ok = getString(R.string.ok);
                DeleteConfirmListener listener = new DeleteConfirmListener(this, 1);
                params.positiveButtonText = ok;
                params.positiveButtonListener = listener;
                AlertDialog2 alertDialog = alert.create();
                alertDialog.show();
                alertDialog.getButton(-2).setTextColor(ColorCompat.getColor(this, R.color.appColor));
                alertDialog.getButton(-1).setTextColor(ColorCompat.getColor(this, R.color.appColor));
            }
        }
    }
    @Override
    public final void onStop() {
        super.onStop();
        CompatUtils.logEvent(GalleryApp.analytics, "MainAct_onStop");
    }

    /**
     * Back never calls the base implementation. With nothing selected it opens the all-pictures
     * view and finishes this screen; otherwise it only leaves selection mode.
     */
    @Override
    public final void onBackPressed() {
        CompatUtils.logEvent(GalleryApp.analytics, "MainAct_onBackPressed");
        // The toggler view is hidden on every back press.
        findViewById(R.id.toggler).setVisibility(View.GONE);
        // An empty selection means back leaves the album screen.
        if (selectedItems.isEmpty()) {
            GalleryUtils.currentTab = "AllPicture";
            // A synthetic album with id "albumPictureID" stands for the all-pictures view opened
            // by DetailAlbumFull_Act.
            Album album = new Album();
            album.id = "albumPictureID";
            album.name = getString(R.string.all_pic);
            DetailAlbumFull_Act.startWithAlbum(this, album);
            // This screen is finished after the all-pictures screen starts.
            finish();
        } else {

            toolbar.setVisibility(View.VISIBLE);
            setSelectionMode(false);
        }
    }

    /**
     * Uses reflection to call setForceShowIcon(true) on the helper object stored in the
     * PopupMenu's mPopup field, so menu rows show their icons. If the field or method is missing,
     * or any call throws, the exception is only printed and the popup opens without forced icons.
     */
    public static void forceShowPopupIcons(PopupMenu popupMenu) {
        try {
            // Only fields declared on the popup's own runtime class are searched.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // The method is looked up on the helper's runtime class by name, with a single
                    // boolean parameter.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceShowIcon = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceShowIcon.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            // Reflection failure is not fatal; the popup still works.
            e.printStackTrace();
        }
    }

    /**
     * Removes, in place, every album in mAlbums whose id is a key of the hidden-items map from
     * GalleryDbHelper. The adapter holds the same list, so it is only redrawn when canNotify is
     * true and an adapter exists.
     */
    public final void removeHiddenAlbums(boolean canNotify) {
        // The hidden map is read once, and each album is then checked with a single key lookup.
        HashMap hiddenMap = GalleryDbHelper.instance.getHiddenItems();
        // Goes from the end so a removal does not shift entries not yet visited. For example, with
        // hidden albums at indexes 1 and 2 of 4, index 2 goes first and index 1 stays in place.
        for (int i = mAlbums.size() - 1; i >= 0; i--) {
            if (hiddenMap.containsKey(((Album) mAlbums.get(i)).id)) {
                mAlbums.remove(i);
            }
        }
        // submitAlbums passes false because setItems redraws right after.
        if (canNotify) {
            RecyclerBaseAdapter adapter = mAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }




    /**
     * Makes the given list the album source and hands it to the adapter, after dropping hidden
     * albums unless they are being shown. mAdapter must already exist, so setupRecyclerView has to
     * have run.
     */
    public final void submitAlbums(ArrayList albums) {
        // A null list becomes an empty one, so mAlbums is never null after this.
        if (albums == null)
            albums = new ArrayList();
        mAlbums = albums;
        // An empty list skips the hidden filter, which has nothing to remove.
        if (!mShowHidden && albums.size() > 0) {
            removeHiddenAlbums(false);
        }

        // The adapter gets the filtered list itself, the same object stored in mAlbums.
        mAdapter.setItems(mAlbums);
    }


}
