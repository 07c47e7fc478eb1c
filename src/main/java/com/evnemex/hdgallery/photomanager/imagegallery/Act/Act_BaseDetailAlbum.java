/*
 * Shows one album's media, taken from the launching intent, in a grid whose column count pinch
 * gestures step through, and handles selection, move or copy to another album, and the
 * shared-element round trip to ImagePager_Act. initViews builds the adapter and layout manager,
 * then either loads data through the abstract loadMediaItems or requests media permissions, whose
 * answers return in onRequestPermissionsResult or onActivityResult. Data comes from
 * MediaRepository in loadAlbumData or, when that has nothing, from ImageLoader with this activity
 * as callback; updateAlbums and loadAlbumData both hand lists to onListLoaded. The selectedItems
 * map, selectionMode and the adapter's items list, shifted by one when an ad slot is shown, are
 * shared by the click, selection and scroll methods. Several methods cast this to DetailAlbum_Act,
 * so the concrete screen must be that class.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.TypedWrapper;
import com.evnemex.hdgallery.photomanager.imagegallery.GlideImageRequestBuilder;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumLoadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ScreenDelegate;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaFileUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.AdViewBinder;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.FailureHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.TouchHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickHandler2;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogClickHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.NavigationClickHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.AdLoadHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.TransitionCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.SpanSizeLookup;
import com.evnemex.hdgallery.photomanager.imagegallery.RecyclerScrollListener;
import com.evnemex.hdgallery.photomanager.imagegallery.LayoutChangeHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.PostponedTransitionLayoutListener;
import com.evnemex.hdgallery.photomanager.imagegallery.TransitionElementCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.EnterAnimationLayoutListener;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionContract;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionLauncher;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumListCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialog2;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorCompat;
import com.evnemex.hdgallery.photomanager.imagegallery.PreferenceStore;
import com.evnemex.hdgallery.photomanager.imagegallery.DetailAlbumAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.SelectionState;
import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialogBuilder;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageRequestManager;
import com.evnemex.hdgallery.photomanager.imagegallery.AdConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumRepository;
import com.evnemex.hdgallery.photomanager.imagegallery.DetailAlbumConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.TaskFinishCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.resource.CustomGridLM;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaRepository;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Random;

public abstract class Act_BaseDetailAlbum extends BaseActivity
        implements
            AlbumListCallback,
            AlbumLoadListener,
            ScreenDelegate,
            ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Static, so the ad container found by initAdViews is shared by every instance of this screen
     * and stays referenced after the activity is gone, until initAdViews runs again.
     */
    public static FrameLayout picAdFrame;
    public static ShimmerFrameLayout picAdShimmer;
    /**
     * Action code from the album picker result (request 103), kept together with currentAlbum so
     * that a later request 110 can repeat handleAlbumAction with the same target and action.
     */
    public int lastPickerAction;
    /**
     * Its items list mixes MediaItem entries with date header objects, so code that needs a media
     * item checks instanceof before casting.
     */
    public DetailAlbumAdapter albumAdapter;
    @BindView(R.id.flbtm)
    public FrameLayout bottomLayout;
    @BindView(R.id.imgMenu)
    public View mTempMenu;
    @BindView(R.id.view_flEmpty)
    public View mViewEmpty;
    @BindView(R.id.flLoadingView)
    public View mViewLoad;
    public LinearLayout picAdTextLayout;
    public TextView videoLabel;
    public ImageView picIcon;
    public ImageView videoIcon;
    public TextView picLabel;
    public Dialog permissionDialog;
    public RelativeLayout addPicLayout;
    public LinearLayout exploreItem;
    /**
     * Set in onCreate when the intent carries extra_start_from_main; onListLoaded then scrolls to
     * the item named by pendingIntent, or by the launching intent, once and clears the flag.
     */
    public boolean shouldRestoreSelection;
    /**
     * Reentry data saved by onActivityReenter while a reload is pending; onListLoaded consumes it
     * and sets it back to null.
     */
    public Intent pendingIntent;
    public ScaleGestureDetector scaleDetector;
    /**
     * Filled, like transitionX, transitionHeight and itemWidth, from the launching intent extras
     * in initViews; a missing extra leaves 0.
     */
    public int transitionY;
    public int transitionX;
    public int transitionHeight;
    public LinearLayout videoItem;
    public LinearLayout albumsItem;
    public MediaRepository reviewManager;
    public Album currentAlbum;
    public RelativeLayout scrollTopLayout;
    public ImageView scrollTopIcon;
    public Vibrator vibrator;
    public int itemWidth;
    public LinearLayout picItem;
    public CustomGridLM gridLayoutManager;
    /**
     * Guards onListLoaded so the LayoutChangeHandler is added to the grid at most once per
     * activity instance, however often the list reloads.
     */
    public boolean layoutListenerAdded = false;
    /**
     * Set by setGridColumns after one column change and cleared by onScaleBegin and onScaleEnd, so
     * a single pinch changes the grid by at most one step.
     */
    public boolean isScaling = false;
    public boolean allSelected = false;
    public PermissionLauncher resultLauncher = null;
    /**
     * Compared with 100 in onActivityResult to decide whether to recheck media permissions; the
     * initial -1 matches none of the codes tested there.
     */
    public int pendingRequestCode = -1;
    /**
     * Makes the granted branch of onRequestPermissionsResult load data and ads at most once, even
     * if results for request code 1 arrive several times.
     */
    public boolean permissionHandled = false;

    /**
     * Requested below Android 10 (API 29); hasMediaPermissions checks the same read and write pair
     * in that range.
     */
    public final String[] storagePermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Requested on API 29 to 32, where hasMediaPermissions also requires media location access.
     */
    public final String[] storagePermissionsWithLocation = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_MEDIA_LOCATION
    };

    /**
     * Requested on API 33 and above, where the granular media permissions replace the storage
     * pair.
     */
    public final String[] mediaPermissions = new String[] {
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.ACCESS_MEDIA_LOCATION
    };

    @Override
    public void onGridItemClick(View v, int pos) {
        // Maps the adapter position to an index into items: when the adapter shows an ad slot,
        // positions past getSpanCount() are shifted back by one. With a span count of 4, position
        // 6 reads item 5 and position 3 reads item 3.
        int newPos;
        if (albumAdapter.hasAdSlot()) {
            albumAdapter.getClass();
            if (pos > DetailAlbumAdapter.getSpanCount()) {
                newPos = pos - 1;
            } else {
                newPos = pos;
            }
        } else {
            newPos = pos;
        }
        // Clicks that do not land on a media item are ignored.
        if (newPos >= 0 && newPos < albumAdapter.items.size() && albumAdapter.items.get(newPos) instanceof MediaItem) {
            // In selection mode a tap toggles instead of opening; toggleItemSelection gets the raw
            // adapter position because it does its own ad-slot mapping.
            if (selectionMode) {
                toggleItemSelection(pos);
                return;
            }
            // Pending image requests of the grid are paused before the pager activity starts.
            requestManager.pauseRequests();
            // The cast holds only when the concrete activity is DetailAlbum_Act; any other
            // subclass would throw ClassCastException here and in the other methods that cast the
            // same way.
            DetailAlbum_Act act = (DetailAlbum_Act) this;
            Album selectedAlbum = act.album;
            MediaItem entity = (MediaItem) act.albumAdapter.items.get(newPos);
            Intent intent = new Intent(act, ImagePager_Act.class);
            intent.putExtra("extra_album", selectedAlbum);
            intent.putExtra("extra_id_selected", entity.id);
            View mediaView = (ImageView) v.findViewById(R.id.imgMedia);
            // The item id serves both as transition name and as extra_id_selected, so on return
            // scrollToSelectedItem can find the same cell by id and the shared-element animation
            // can match it.
            mediaView.setTransitionName(entity.id);
            act.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(act, mediaView, entity.id).toBundle());
        }
    }

    @Override
    public void onGridItemLongClick(View v, int pos) {
        // A 200 ms one-shot vibration at the default amplitude (-1) confirms the long press.
        vibrator.vibrate(VibrationEffect.createOneShot(200L, -1));
        // Seeds every drag marker of the shared selection state with the pressed position, then
        // toggles that item and turns selection mode on.
        SelectionState state = selectionState;
        state.dragging = true;
        state.startPosition = pos;
        state.endPosition = pos;
        state.lastPosition = pos;
        state.anchorPosition = pos;
        toggleItemSelection(pos);
        setSelectionMode(true);
    }

    @Override
    public void updateAlbums(ArrayList list) {
        mViewLoad.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            onListLoaded(list);
            onListReady();
            return;
        }
        onLoadFailed();
    }

    @Override
    public final void reset() {
        DetailAlbumAdapter adapter = albumAdapter;
        if (adapter == null) {
            return;
        }
        ArrayList items = adapter.items;
        if (items == null || items.size() == 0) {
            mViewLoad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_detail_album;
    }

    @Override
    public final void loadAlbumData() {
        DetailAlbumConfig entity = album;
        String albumId = entity.id;
        ArrayList list;
        if (entity.type == 2) {
            list = MediaRepository.getInstance().getVirtualAlbumItems(albumId);
        } else {
            list = MediaRepository.getInstance().getAlbumItems(albumId);
        }
        if (list != null && !list.isEmpty()) {
            onListLoaded(list);
            if (!list.isEmpty()) {
                onListReady();
            }
        } else {
            DetailAlbum_Act act = (DetailAlbum_Act) this;
            ImageLoader loader = ImageLoader.instance;
            Album actAlbum = act.album;
            loader.load(actAlbum.id, actAlbum, 0, 4, act);
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        actionToolbar.setOnMenuItemClickListener(this);

        Intent intent = getIntent();
        // getExtras() must be non-null and carry extra_album; the primitive extras read next fall
        // back to 0 when missing.
        album = (Album) intent.getExtras().getParcelable("extra_album");
        this.transitionX = intent.getExtras().getInt("extra_transition_x");
        this.transitionY = intent.getExtras().getInt("extra_transition_y");
        this.itemWidth = intent.getExtras().getInt("extra_with");
        this.transitionHeight = intent.getExtras().getInt("extra_height");
        // The span count comes from calcColumnCount, which doubles the stored count in landscape.
        this.gridLayoutManager = new CustomGridLM(calcColumnCount(getResources().getConfiguration()));
        this.gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup(this, 0));
        scaleDetector = new ScaleGestureDetector(this, this);
        recyclerView.setOnTouchListener(new TouchHandler(this, 0));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        DetailAlbum_Act act = (DetailAlbum_Act) this;
        Configuration configuration = act.getResources().getConfiguration();
        BaseActivity2 host = act.activity;
        ImageRequestManager manager = act.requestManager;
        Album actAlbum = act.album;
        int actColumnCount = act.calcColumnCount(configuration);
        // The adapter is configured by hand: alternateMode for virtual albums (type 2), videoMode
        // for the album with id videoID, and later the selectedItems map is shared with it so
        // selection logic and drawing read one map.
        DetailAlbumAdapter adapter = new DetailAlbumAdapter();
        adapter.items = new ArrayList<>();
        adapter.flag = false;
        adapter.detailActivity = act;
        adapter.requestBuilder = (GlideImageRequestBuilder) manager.asBitmap();
        adapter.requestOptions = new RequestOptions().frame(0L);
        adapter.inflater = LayoutInflater.from(host);
        adapter.activity = host;
        adapter.album = actAlbum;
        adapter.alternateMode = actAlbum.type == 2;
        adapter.videoMode = "videoID".equals(actAlbum.id);
        adapter.columnCount = actColumnCount;
        int itemSize = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? PermissionChecker.instance.screenHeight
                : PermissionChecker.instance.screenWidth) / actColumnCount;
        albumAdapter = adapter;
        adapter.columnCount = calcColumnCount(getResources().getConfiguration());
        albumAdapter.selectedItems = selectedItems;
        titleView.setText(album.name);
        recyclerView.setAdapter(albumAdapter);
        String albumId = album.id;
        // The bottom navigation bar is hidden for the favorites and trash albums and while the
        // AlbumPic tab is current; otherwise the tab matching the album id is highlighted and the
        // four items get NavigationClickHandler codes 2 to 5.
        if (albumId.equals("favoriteID") ||
                albumId.equals("trashID") || GalleryUtils.currentTab.contains("AlbumPic")) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);

            albumsItem = (LinearLayout) findViewById(R.id.itemAlbums);
            picItem = (LinearLayout) findViewById(R.id.itemPic);
            videoItem = (LinearLayout) findViewById(R.id.itemLVideo);
            exploreItem = (LinearLayout) findViewById(R.id.itemExplore);
            picIcon = (ImageView) findViewById(R.id.ivPic);
            ImageView albumsIcon = (ImageView) findViewById(R.id.ivAlbums);
            videoIcon = (ImageView) findViewById(R.id.ivVideo);
            ImageView exploreIcon = (ImageView) findViewById(R.id.ivExp);
            picLabel = (TextView) findViewById(R.id.tvPic);
            TextView albumsLabel = (TextView) findViewById(R.id.tvAlbums);
            videoLabel = (TextView) findViewById(R.id.tvVideo);
            TextView exploreLabel = (TextView) findViewById(R.id.tvExp);

            if (albumId.equals("albumPictureID")) {
                picIcon.setImageResource(R.drawable.ic_allphoto_select);
                picLabel.setTextColor(ColorCompat.getColor(this, R.color.appColor));
            } else if (albumId.equals("videoID")) {
                videoIcon.setImageResource(R.drawable.ic_video_select);
                videoLabel.setTextColor(ColorCompat.getColor(this, R.color.appColor));
            }
            picItem.setOnClickListener(new NavigationClickHandler(this, 2));
            albumsItem.setOnClickListener(new NavigationClickHandler(this, 3));
            videoItem.setOnClickListener(new NavigationClickHandler(this, 4));
            exploreItem.setOnClickListener(new NavigationClickHandler(this, 5));
        }

        scrollTopLayout = (RelativeLayout) findViewById(R.id.llScrollTop);
        scrollTopIcon = (ImageView) findViewById(R.id.imgScrollTop);
        // Without media permission nothing is loaded here; loading then starts from
        // onRequestPermissionsResult or onActivityResult once access is granted. The splash flag
        // is cleared before the review request, so that request follows a splash launch at most
        // once.
        if (hasMediaPermissions()) {
            loadMediaItems();
            requestNotificationPermission();
            if (Act_Splash.splashCreated) {
                Act_Splash.splashCreated = false;
                requestInAppReview();
            }
        } else {
            requestMediaPermissions();
        }
        // Ads are set up here only when permission is already held; the granted paths in the
        // permission callbacks call initAdViews themselves.
        if (hasMediaPermissions()) {
            initAdViews();
        }
        if (isDarkMode()) {
            scrollTopIcon.setImageResource(R.drawable.ic_on_top);
        } else {
            scrollTopIcon.setImageResource(R.drawable.ic_on_top_black);
        }

        scrollTopLayout.setOnClickListener(new ClickHandler2(this, 0));
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this, 0));
    }

    @Override
    public final void finish() {
        // Zero enter and exit animations make the activity close without the default window
        // transition.
        super.finish();
        GalleryApp.analytics.logEvent("BaseDetailAct_finish", new Bundle());
        overridePendingTransition(0, 0);
    }

    public final void requestInAppReview() {
        // The Play review service is not part of this build: the request fails at once with
        // status -1, as the review library does when no Play Store app is installed.
        Status status = new Status(-1, "Review Error(-1): ");
        Task task = Tasks.forException(new ApiException(status));
        // FailureHandler receives the already failed task carrying the ApiException.
        task.addOnCompleteListener(new FailureHandler(this, 0));
    }

    /**
     * Builds a full-width, centered dialog that neither the back key nor an outside touch closes,
     * so the user must use one of its two controls; NavigationClickHandler code 0 serves the grant
     * button and code 1 the cancel icon.
     */
    public final void showPermissionDialog() {
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null);
        // Khởi tạo và cấu hình dialog
        permissionDialog = new Dialog(this);
        permissionDialog.setContentView(viewDialog);
        permissionDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        permissionDialog.getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        permissionDialog.getWindow().setGravity(Gravity.CENTER);

        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);

        TextView grantButton = permissionDialog.findViewById(R.id.txt_gnt_per);
        grantButton.setOnClickListener(new NavigationClickHandler(this, 0));

        ImageView cancelIcon = permissionDialog.findViewById(R.id.tv_cancel);
        cancelIcon.setOnClickListener(new NavigationClickHandler(this, 1));

        permissionDialog.show();
    }

    public abstract void loadMediaItems();

    public final void requestMediaPermissions() {
        // Picks the permission set by SDK level in the same three bands as hasMediaPermissions (33
        // and up, 29 to 32, below 29) and requests it with request code 1, which
        // onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // android 13 - api 33
            if (PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_MEDIA_VIDEO)) {
                if (PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                    PermissionUtils.shouldShowRationale(this, Manifest.permission.ACCESS_MEDIA_LOCATION);
                }
            }
            PermissionUtils.requestPermissions(this, mediaPermissions, 1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // android 10 - api 29
            if (PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionUtils.shouldShowRationale(this, Manifest.permission.ACCESS_MEDIA_LOCATION);
                }
            }
            PermissionUtils.requestPermissions(this, storagePermissionsWithLocation, 1);
        } else {
            if (PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            PermissionUtils.requestPermissions(this, storagePermissions, 1);
        }
    }

    /**
     * Keys every MediaItem of the grid by id in list order, skipping date headers; duplicate ids
     * collapse into one entry, so the size is the count of distinct media ids, which
     * toggleItemSelection compares with the selection map.
     */
    public final LinkedHashMap collectItemsById() {
        LinkedHashMap itemMap = new LinkedHashMap<>();
        for (Object item : albumAdapter.items) {
            if (item instanceof MediaItem) {
                MediaItem entity = (MediaItem) item;
                itemMap.put(entity.id, entity);
            }
        }
        return itemMap;
    }

    public final void scrollToSelectedItem(Intent data) {
        // Looks up the item the pager ended on (extra_id_selected) by linear search; an entry
        // whose check throws is skipped and the search goes on.
        String itemId = data.getStringExtra("extra_id_selected");
        int position = -1;
        ArrayList items = albumAdapter.items;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                try {
                    if (items.get(i) instanceof MediaItem && ((MediaItem) items.get(i)).id.equals(itemId)) {
                        position = i;
                        break;
                    }
                } catch (Exception e) {
                    // bỏ qua item lỗi, tiếp tục tìm
                }
            }
        }

        // Không tìm thấy file thì load lại album.
        if (position == -1) {
            loadMediaItems();
            startPostponedEnterTransition();
            return;
        }
        // bù vị trí cho header của adapter
        if (albumAdapter.hasAdSlot()) {
            albumAdapter.getClass();
            // With a span count of 4, list index 6 becomes adapter position 7, reversing the shift
            // made in onGridItemClick.
            if (position > DetailAlbumAdapter.getSpanCount()) {
                position++;
            }
        }
        // The scroll comes first so the cell at that position gets laid out; the layout listener
        // added below receives that position and, for a reentry not started from main, the
        // shared-element callback.
        recyclerView.getLayoutManager().scrollToPosition(position);
        TransitionElementCallback callback = new TransitionElementCallback();
        setExitSharedElementCallback(callback);
        getWindow().getSharedElementExitTransition().addListener(new TransitionCallback(this, 0));

        if (data.hasExtra("extra_start_from_main")) {
            recyclerView.addOnLayoutChangeListener(new EnterAnimationLayoutListener(this, position));
        } else {
            recyclerView.addOnLayoutChangeListener(new PostponedTransitionLayoutListener(this, position, callback));
        }
    }

    public final void updateSelectedTitle() {
        // With three items selected the title reads "3 " followed by the m_selected string.
        actionToolbar.setTitle(selectedItems.size() + " " + getString(R.string.m_selected));
    }

    public final void initAdViews() {
        // Looks up the ad views, two of them into the static fields shared across instances, then
        // hands an AdLoadHandler bound to this activity to AdViewBinder.load.
        addPicLayout = (RelativeLayout) findViewById(R.id.add_lay_pic);
        picAdFrame = (FrameLayout) findViewById(R.id.frame_pic);
        picAdShimmer = (ShimmerFrameLayout) findViewById(R.id.shimmerLayout_pic);
        picAdTextLayout = (LinearLayout) findViewById(R.id.ad_txt_pic);
        AdViewBinder.load(new AdLoadHandler(this, 0));
    }

    public final void setGridColumns(int columns) {
        // isScaling is set first so further onScale events of the same pinch return early, then
        // the new span count is applied.
        isScaling = true;
        gridLayoutManager.setSpanCount(columns);
        PermissionChecker config = PermissionChecker.instance;
        // The preference keeps the portrait count: a value above col3 is taken as a doubled
        // landscape count and halved, so 8 columns store 4 when col3 is below 8.
        int desiredCol = columns > getResources().getInteger(R.integer.col3) ? columns / 2 : columns;
        config.getClass();
        AlbumRepository.tertiaryInstance.savePreferenceInt(desiredCol, "key_pref_column");
        DetailAlbumAdapter adapter = albumAdapter;
        ArrayList items = adapter.items;
        // The list is cleared and rebuilt from the repository with date headers; addDateHeaders
        // gets true when the configured column count exceeds col1, and the full refresh afterwards
        // redraws every cell for the new span.
        items.clear();
        DetailAlbumConfig entity = adapter.album;
        ArrayList loaded;
        if (entity.type == 2) {
            loaded = MediaRepository.getInstance().getVirtualAlbumItems(entity.id);
        } else {
            loaded = MediaRepository.getInstance().getAlbumItems(entity.id);
        }
        int columnCount = PermissionChecker.Companion.getColumnCount();
        int col1 = adapter.activity.getResources().getInteger(R.integer.col1);
        boolean isVirtual = adapter.alternateMode;
        if (columnCount > col1) {
            items.addAll(AlbumRepository.secondaryInstance.addDateHeaders(loaded, true, isVirtual));
        } else {
            items.addAll(AlbumRepository.secondaryInstance.addDateHeaders(loaded, false, isVirtual));
        }
        adapter.notifyDataSetChanged();
    }

    public final void onListLoaded(ArrayList allItems) {
        // setData replaces the adapter's list before the restore step, because
        // scrollToSelectedItem searches albumAdapter.items.
        albumAdapter.setData(allItems);

        if (shouldRestoreSelection) {
            if (albumAdapter.items.size() > 1) { // khi có >=2 item thì mới set position
                if (pendingIntent == null) {
                    pendingIntent = getIntent(); // fallback
                }
                scrollToSelectedItem(pendingIntent);
            }
            // Cleared after the first load whether or not the scroll ran, so later reloads do not
            // scroll again.
            shouldRestoreSelection = false;
            pendingIntent = null;
        }

        // Launches not coming from main get one LayoutChangeHandler; layoutListenerAdded keeps
        // reloads from stacking more listeners.
        if (!getIntent().hasExtra("extra_start_from_main") && !layoutListenerAdded) {
            layoutListenerAdded = true;
            recyclerView.addOnLayoutChangeListener(new LayoutChangeHandler(this, 0));
        }

        // An empty list, including the one onLoadFailed passes, switches to the empty-state views.
        if (allItems.isEmpty()) {
            showEmptyState();
        }
    }

    /**
     * Chosen by onRequestPermissionsResult when no rationale is due, the case where the system
     * will not prompt again; the dialog blocks the back key and outside touches, and both controls
     * get a DialogClickHandler holding the dialog (code 0 for cancel, 1 for grant).
     */
    public final void showSettingPermissionDialog() {
        // Inflate layout cho dialog
        View viewSettingPermission = LayoutInflater.from(this).inflate(R.layout.dialog_setting_permission, null);

        // Tạo dialog
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setView(viewSettingPermission);
        AlertDialog2 dialog = builder.create();

        // Cấu hình dialog window
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its controls are wired; the views come from the inflated
        // layout, so the lookups below work on them either way.
        dialog.show();

        // Set cancel icon visibility
        ImageView cancelIcon = viewSettingPermission.findViewById(R.id.tv_cancel);
        cancelIcon.setVisibility(View.VISIBLE);
        cancelIcon.setOnClickListener(new DialogClickHandler(this, dialog, 0));

        // Handle button click
        TextView grantPermissionButton = viewSettingPermission.findViewById(R.id.txt_gnt_per);
        grantPermissionButton.setOnClickListener(new DialogClickHandler(this, dialog, 1));
    }

    @Override
    public final boolean isRootScreen() {
        return false;
    }

    @Override
    public final void toggleItemSelection(int position) {
        // Same ad-slot mapping as onGridItemClick, plus the slot itself: with a span count of 4,
        // position 4 is the ad (-1, nothing happens), position 5 reads item 4 and position 2 reads
        // item 2.
        int index;
        if (albumAdapter.hasAdSlot()) {
            albumAdapter.getClass();
            if (position > DetailAlbumAdapter.getSpanCount()) {
                index = position - 1;
            } else if (position == DetailAlbumAdapter.getSpanCount()) {
                // The ad row holds no item.
                index = -1;
            } else {
                index = position;
            }
        } else {
            index = position;
        }
        if (index >= 0) {
            Object item = albumAdapter.items.get(index);
            // A header entry is not toggled, but the select-all icon and trash actions below still
            // refresh.
            boolean isMedia = item instanceof MediaItem;
            AbstractMap map = selectedItems;
            if (isMedia) {
                MediaItem entity = (MediaItem) item;
                // Deselecting clears allSelected at once; notifyItemChanged gets the adapter
                // position, not the list index, so the tapped cell is the one redrawn.
                if (map.containsKey(entity.id)) {
                    allSelected = false;
                    map.remove(entity.id);
                } else {
                    map.put(entity.id, entity);
                }
                albumAdapter.notifyItemChanged(position);
                updateSelectedTitle();
            }
            if (actionToolbar.getMenu().findItem(R.id.m_select_all) != null) {
                // All are selected when the map holds every media item (the list also holds the
                // date headers).
                if (collectItemsById().size() == map.size()) {
                    allSelected = true;
                    actionToolbar.getMenu().findItem(R.id.m_select_all).setIcon(R.drawable.ic_selected_menu);
                } else {
                    allSelected = false;
                    actionToolbar.getMenu().findItem(R.id.m_select_all).setIcon(R.drawable.ic_unselected_menu);
                }
            }
            // The trash action bar shows only for the trash album while selection mode is on.
            if ("trashID".equals(album.id) && selectionMode) {
                trashActionsView.setVisibility(View.VISIBLE);
            } else {
                trashActionsView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void refreshAdapter() {
        albumAdapter.notifyDataSetChanged();
    }

    public final boolean hasMediaPermissions() {
        // A value of 0 is PackageManager.PERMISSION_GRANTED. API 33 and above need video, images
        // and media location; 29 to 32 need read, write and media location; older versions need
        // read and write. Any missing grant returns false.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk > 32) {
            int videoPermission = ColorCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
            int imagesPermission = ColorCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            int locationPermission = ColorCompat.checkSelfPermission(this, Manifest.permission.ACCESS_MEDIA_LOCATION);
            return videoPermission == 0 && imagesPermission == 0 && locationPermission == 0;
        }
        int readPermission = ColorCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ColorCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (sdk >= 29) {
            int locationPermission = ColorCompat.checkSelfPermission(this, Manifest.permission.ACCESS_MEDIA_LOCATION);
            if (readPermission == 0 && writePermission == 0 && locationPermission == 0) {
                return true;
            }
        } else if (readPermission == 0 && writePermission == 0) {
            return true;
        }
        return false;
    }

    public final Album createAllPicturesAlbum() {
        // The id albumPictureID is the one initViews checks to highlight the pictures tab; only id
        // and name are set.
        Album allPictures = new Album();
        allPictures.id = "albumPictureID";
        allPictures.name = getString(R.string.all_pic);
        return allPictures;
    }

    public final void handleAlbumAction(Album target, int action) {
        // Action 2: a target with the same name as the current album only reloads, leaves
        // selection mode and shows the same_folder toast; otherwise the selection goes to
        // moveOrCopy with mode 1 and a TaskFinishCallback built with 18 and the target.
        if (action == 2) {
            DetailAlbum_Act act = (DetailAlbum_Act) this;
            if (target.name.equals(act.album.name)) {
                act.loadMediaItems();
                act.setSelectionMode(false);
                DialogHelper helper = DialogHelper.getInstance();
                String message = act.getString(R.string.same_folder);
                helper.getClass();
                DialogHelper.showToast(act, message, Toast.LENGTH_LONG);
            } else {
                MediaFileUtils fileUtils = MediaFileUtils.getInstance();
                fileUtils.getClass();
                MediaFileUtils.moveOrCopy(act.activity, 1, act.selectedItems,
                        target.name, target.path, new TaskFinishCallback(18, act, target));
            }
        } else if (action == 1) {
            DetailAlbum_Act act = (DetailAlbum_Act) this;
            // Action 1 clears the normal toolbar menu first. A matching name behaves as in action
            // 2; a different name with a different id goes to moveOrCopy with mode 2 and this
            // activity as callback; a matching id alone just leaves selection mode.
            act.toolbar.getMenu().clear();
            if (target.name.equals(act.album.name)) {
                act.loadMediaItems();
                act.setSelectionMode(false);
                DialogHelper helper = DialogHelper.getInstance();
                String message = act.getString(R.string.same_folder);
                helper.getClass();
                DialogHelper.showToast(act, message, Toast.LENGTH_LONG);
            } else if (!act.album.id.equals(target.id)) {
                MediaFileUtils fileUtils = MediaFileUtils.getInstance();
                fileUtils.getClass();
                MediaFileUtils.moveOrCopy(act.activity, 2, act.selectedItems,
                        target.name, target.path, act);
            } else {
                act.setSelectionMode(false);
            }
        } else if (action == 8) {
            // Action 8 hands the selection and the target path to transferFiles; any other action
            // value does nothing.
            DetailAlbum_Act act = (DetailAlbum_Act) this;
            MediaFileUtils fileUtils = MediaFileUtils.getInstance();
            fileUtils.getClass();
            MediaFileUtils.transferFiles(act.activity, act.selectedItems, target.path, act);
        }
    }

    public int calcColumnCount(Configuration configuration) {
        // Landscape doubles the stored column count, so 3 columns in portrait become 6 in
        // landscape; onScale compares span counts against the doubled values in that orientation.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return PermissionChecker.Companion.getColumnCount() * 2;
        }
        return PermissionChecker.Companion.getColumnCount();
    }

    @Override
    public final void setSelectionMode(boolean enable) {
        // The action toolbar and the normal toolbar swap: the normal one fades to alpha 0 while
        // selecting and back to 1 when leaving.
        actionToolbar.setVisibility(enable ? View.VISIBLE : View.GONE);
        View toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.animate().alpha(enable ? 0.0F : 1.0F);
        }
        // Leaving selection mode clears the shared selection map and the title, then redraws cells
        // so their selected state disappears.
        if (!enable) {
            View toolbarView = this.toolbar;
            if (toolbarView != null) {
                toolbarView.setVisibility(View.VISIBLE);
            }
            selectedItems.clear();
            actionToolbar.setTitle("");
            DetailAlbumAdapter adapter = albumAdapter;
            if (adapter.flag) {
                int start;
                // With flag set, only a range is redrawn, starting at 3 in alternate mode and at 0
                // otherwise; with 50 items in alternate mode that covers positions 3 to 49.
                if (adapter.alternateMode) {
                    start = 3;
                } else {
                    start = 0;
                }
                adapter.notifyItemRangeChanged(start, adapter.getItemCount() - start);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.flag = false;
            // Find large files put only the large files in the grid: the album's full list
            // comes back.
            if (adapter.largeFileMode) {
                adapter.largeFileMode = false;
                loadAlbumData();
            }
        }
        // selectionMode is written after the adapter refresh and before the trash check, which
        // reads it.
        selectionMode = enable;
        if ("trashID".equals(album.id) && selectionMode) {
            trashActionsView.setVisibility(View.VISIBLE);
        } else {
            trashActionsView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoadFailed() {
        onListLoaded(new ArrayList<>());
        super.onLoadFailed();
    }

    public final void requestNotificationPermission() {
        // Asks only on API 33 and above and only while POST_NOTIFICATIONS is not granted; request
        // code 101 is handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
                && ColorCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
            // Nếu chưa cấp quyền, yêu cầu quyền
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
        }
    }

    @Override
    public final void onActivityReenter(int resultCode, Intent data) {
        // Postponing holds the return transition until the grid has reached the item the pager
        // ended on; each branch below either resumes it or leaves that to the scroll path.
        postponeEnterTransition(); // giữ trạng thái màn

        super.onActivityReenter(resultCode, data);

        // Three outcomes: without an id the album reloads and the transition resumes at once;
        // during a pending restore the data is saved for onListLoaded, which scrolls after the
        // reload; otherwise the grid scrolls to the id now.
        if (!data.hasExtra("extra_id_selected")) {
            loadAlbumData();
            startPostponedEnterTransition();
        } else if (shouldRestoreSelection) {
            pendingIntent = data;
            loadAlbumData();
        } else {
            scrollToSelectedItem(data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CompatUtils.logEvent(GalleryApp.analytics, "BaseDetailAct_onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);

        // This test reads pendingRequestCode, not requestCode. With permissions now granted it
        // runs the same start-up as initViews and returns, skipping the picker branches; otherwise
        // it asks again and continues.
        if (pendingRequestCode == 100) {
            if (hasMediaPermissions()) {
                loadMediaItems();
                initAdViews();
                requestNotificationPermission();
                if (Act_Splash.splashCreated) {
                    Act_Splash.splashCreated = false;
                    requestInAppReview();
                }
                return;
            }
            requestMediaPermissions();
        }

        // Code 103 is the album picker: the chosen album and action are stored before use so a
        // later result with code 110 can run the same handleAlbumAction again; 110 does nothing if
        // no album was stored.
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                currentAlbum = (Album) data.getParcelableExtra("extra_album");
                lastPickerAction = data.getIntExtra("extra_action_picker", 0);
                handleAlbumAction(currentAlbum, lastPickerAction);
            }
        } else if (requestCode == 110) {
            if (currentAlbum != null) {
                handleAlbumAction(currentAlbum, lastPickerAction);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Skipped before initViews creates the adapter. Adapter and layout manager both take the
        // orientation's count, so 3 in portrait becomes 6 after rotating to landscape, and the
        // whole grid is redrawn.
        DetailAlbumAdapter adapter = albumAdapter;
        if (adapter != null) {
            adapter.columnCount = calcColumnCount(configuration);
            gridLayoutManager.setSpanCount(calcColumnCount(configuration));
            DetailAlbumAdapter currentAdapter = albumAdapter;
            int columns = currentAdapter.columnCount;
            int itemSize = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? PermissionChecker.instance.screenHeight
                    : PermissionChecker.instance.screenWidth) / columns;
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);

        // Set before super.onCreate runs, because onListLoaded reads this flag when the first
        // items arrive.
        if (getIntent().hasExtra("extra_start_from_main")) {
            shouldRestoreSelection = true;
        }
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // API 30 and above hide the status and navigation bars through the insets controller,
            // and a swipe shows them for a while; older versions hide the navigation bar with the
            // immersive-sticky flags and ask for a light status bar.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                if (controller != null) {
                    controller.hide(WindowInsetsCompat.Type.statusBars());
                    controller.hide(WindowInsetsCompat.Type.navigationBars());
                    controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    window.getDecorView().setFitsSystemWindows(true);
                }
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
        GalleryApp.analytics.logEvent("onCreate_BaseDetailAlbum", new Bundle());
        resultLauncher = registerForResult(new PermissionContract(1), new TypedWrapper(this, 1));

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            stackTraceElements[i].toString();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CompatUtils.logEvent(GalleryApp.analytics, "BaseAct_onRequestPermissionsResult");
        // quyền bị từ chối thì hiện dialog và bỏ qua phần load dữ liệu
        mediaPermissionResult:
        {
            // For code 1 the first denied grant picks a dialog: when none of the checked
            // permissions still has a rationale due, the settings dialog shows, otherwise the
            // plain permission dialog; the labeled break then skips all loading.
            if (requestCode == 1) {
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT > 32) {
                                boolean videoRationale = shouldShowRequestPermissionRationale(
                                        Manifest.permission.READ_MEDIA_VIDEO);
                                boolean imagesRationale = shouldShowRequestPermissionRationale(
                                        Manifest.permission.READ_MEDIA_IMAGES);
                                if (!videoRationale && !imagesRationale) {
                                    showSettingPermissionDialog();
                                } else {
                                    showPermissionDialog();
                                }
                                break mediaPermissionResult;
                            }
                            boolean check33 = shouldShowRequestPermissionRationale(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            boolean check34 = shouldShowRequestPermissionRationale(
                                    Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                boolean check35 = shouldShowRequestPermissionRationale(
                                        Manifest.permission.ACCESS_MEDIA_LOCATION);
                                if (!check33 && !check34 && !check35) {
                                    showSettingPermissionDialog();
                                } else {
                                    showPermissionDialog();
                                }
                                break mediaPermissionResult;
                            }
                            if (!check33 && !check34) {
                                showSettingPermissionDialog();
                            } else {
                                showPermissionDialog();
                            }
                            break mediaPermissionResult;
                        }
                    }
                }
                // Reached when every grant succeeded or when the result array is empty;
                // permissionHandled makes the ads, media load, notification request and media scan
                // happen at most once.
                if (!permissionHandled) {
                    permissionHandled = true;
                    initAdViews();
                    loadMediaItems();
                    requestNotificationPermission();
                    StartActivity.scanMediaIfPermitted(this);
                }
            }
        }

        // Code 101 is the notification request. A grant, or a denial the system will not ask about
        // again, both store NotificationPermission as true; a denial with a rationale due asks
        // again with the same code. The preference store is created on first use.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = new PreferenceStore(this);
                }
                SharedPreferences.Editor editor = (SharedPreferences.Editor) PreferenceStore.instance.editor;
                editor.putBoolean("NotificationPermission", true);
                editor.apply();
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = new PreferenceStore(this);
                }
                SharedPreferences.Editor editor = (SharedPreferences.Editor) PreferenceStore.instance.editor;
                editor.putBoolean("NotificationPermission", true);
                editor.apply();
            } else {
                PermissionUtils.requestPermissions(this,
                        new String[] {Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending review request is consumed even when no review follows. The review runs with a
        // one-in-three chance (nextInt(3) returns 0, 1 or 2), only if rate_cnt is below 2 and none
        // was shown yet; reviewShown then blocks later attempts.
        if (AdConfig.reviewPending) {
            AdConfig.reviewPending = false;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            if (!AdConfig.reviewShown && new Random().nextInt(3) == 0
                    && sharedPreferences.getInt("rate_cnt", 0) < 2) {
                requestInAppReview();
                AdConfig.reviewShown = true;
            }
        }
        CompatUtils.logEvent(GalleryApp.analytics, "ActBaseDetailsAlbum_onResume");
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // After setGridColumns has run in this gesture, the event is consumed without further
        // changes.
        if (isScaling) return true;
        // Changes need more than 100 ms since the previous handled event and a span shrinking or
        // growing by more than 1 pixel; returning false lets the detector keep accumulating
        // movement from the last handled event.
        if (detector.getTimeDelta() > 100) {
            // Fingers closing steps col1 to col2 to col3, doubled in landscape; a span count
            // matching neither step, such as col3 itself, leaves the grid as is.
            if (detector.getCurrentSpan() - detector.getPreviousSpan() < -1) {
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (gridLayoutManager.getSpanCount() == 2 * getResources().getInteger(R.integer.col1)) {
                        setGridColumns(2 * getResources().getInteger(R.integer.col2));
                        return true;
                    } else if (gridLayoutManager.getSpanCount() == 2 * getResources().getInteger(R.integer.col2)) {
                        setGridColumns(2 * getResources().getInteger(R.integer.col3));
                        return true;
                    }
                } else {
                    if (gridLayoutManager.getSpanCount() == getResources().getInteger(R.integer.col1)) {
                        setGridColumns(getResources().getInteger(R.integer.col2));
                        return true;
                    } else if (gridLayoutManager.getSpanCount() == getResources().getInteger(R.integer.col2)) {
                        setGridColumns(getResources().getInteger(R.integer.col3));
                        return true;
                    }
                }
                return false;
            } else if (detector.getCurrentSpan() - detector.getPreviousSpan() > 1) {
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (gridLayoutManager.getSpanCount() == 2 * getResources().getInteger(R.integer.col3)) {
                        setGridColumns(2 * getResources().getInteger(R.integer.col2));
                        return true;
                    } else if (gridLayoutManager.getSpanCount() == 2 * getResources().getInteger(R.integer.col2)) {
                        setGridColumns(2 * getResources().getInteger(R.integer.col1));
                        return true;
                    }
                } else {
                    if (gridLayoutManager.getSpanCount() == getResources().getInteger(R.integer.col3)) {
                        setGridColumns(getResources().getInteger(R.integer.col2));
                        return true;
                    } else if (gridLayoutManager.getSpanCount() == getResources().getInteger(R.integer.col2)) {
                        setGridColumns(getResources().getInteger(R.integer.col1));
                        return true;
                    }
                }
                return false;
            }
        }

        return false;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Grid scrolling is switched off during the pinch and isScaling is reset so this gesture
        // may change the column count once.
        gridLayoutManager.scrollEnabled = false;
        isScaling = false;
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // Scrolling comes back on and isScaling is cleared again, so the next gesture starts
        // fresh.
        gridLayoutManager.scrollEnabled = true;
        isScaling = false;
    }

    public final void showEmptyState() {
        // The generic empty view shows first; trash, matched by tab name or album name, swaps it
        // for the trash empty view and hides the trash actions, and favorites swaps it for the
        // favorite empty view.
        addPicLayout = (RelativeLayout) findViewById(R.id.add_lay_pic);
        mViewEmpty.setVisibility(View.VISIBLE);
        if (GalleryUtils.currentTab.contains("Trash") || album.name.equals(getString(R.string.trash))) {
            trashEmptyView.setVisibility(View.VISIBLE);
            mViewEmpty.setVisibility(View.GONE);
            trashActionsView.setVisibility(View.GONE);
        } else {
            if (GalleryUtils.currentTab.contains("Favorite") || album.name.equals(getString(R.string.fav))) {
                favoriteEmptyView.setVisibility(View.VISIBLE);
                mViewEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isAlbumPictureMode() {
        return GalleryUtils.currentTab.contains("AlbumPic");
    }
}
