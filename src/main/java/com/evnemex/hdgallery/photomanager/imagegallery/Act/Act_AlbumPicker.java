/*
 * Lets the user choose one album from the loaded gallery albums and returns the choice or passes
 * it on, depending on the action it was started with. initViews reads the action and destination
 * from the intent and sets up the grid. loadAlbumData records the action in the static pickerMode
 * before asking ImageLoader for the albums, which come back through updateAlbums and are filtered
 * by the search text in showAlbums. A tap runs through onGridItemClick to pickAlbum, and a result
 * from the second picker is forwarded in onActivityResult. A native ad fills the bottom frame,
 * with the app's own more-apps entry shown by showMoreAppsAd as the fallback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.evnemex.hdgallery.photomanager.imagegallery.AdListenerHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager2;
import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumListCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumPickerRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.CreateFolderClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;
import com.evnemex.hdgallery.photomanager.imagegallery.PickerClickHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.RemoteAdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.ScreenDelegate;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Lists the albums so the user picks one. The action (extra_action_picker) says what the pick is
 * for: 1 move, 2 copy and 8 transfer return the album as request 103 (with a "new album" entry
 * first); 5 and 6 open DetailAlbumPicker_Act on it to choose the media to move into
 * extra_path_dst_album; 7 returns the album to the vault; 9 is the search, which opens the album.
 */
public class Act_AlbumPicker extends BaseActivity implements AlbumListCallback, ScreenDelegate {
    /**
     * The action of the picker that runs a load; AlbumMediaLoader reads it once (7 and 8 keep only
     * the standard folders from Android 11 on).
     */
    public static int pickerMode;
    /**
     * Static, so a value lasts across screens; onDestroy sets it back to 0.
     */
    public static int show11data;
    public final Pattern invalidNamePattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
    /**
     * The action from extra_action_picker, 0 when absent; it decides the search bar, the new-album
     * entry and what pickAlbum does.
     */
    public int lastPickerAction;
    /**
     * Null when the caller passed no destination; it is only forwarded for actions 5 and 6.
     */
    public String dstPath;
    public EditText etSearch;
    public View mViewLoad;
    public FrameLayout nativeAdContainer;
    public ShimmerFrameLayout shimmerLayout;
    public View adSpaceView;
    public AlbumAdapter albumAdapter;
    /**
     * Every album from the last load; showAlbums filters a copy into the adapter, so a search
     * never drops albums from this list.
     */
    public ArrayList allAlbums = new ArrayList();

    /**
     * Every launcher below ends here, and the result comes back to the calling activity as request
     * 103. A null dstPath leaves the extra out, so the picker reads null.
     */
    public static void start(Activity activity, int action, String dstPath) {
        Intent intent = new Intent(activity, Act_AlbumPicker.class);
        intent.putExtra("extra_action_picker", action);
        if (dstPath != null) {
            intent.putExtra("extra_path_dst_album", dstPath);
        }
        activity.startActivityForResult(intent, 103);
    }

    public static void open(Activity activity, int action, String dstPath) {
        start(activity, action, dstPath);
    }

    public static void startPicker(Activity activity, int action, String dstPath) {
        start(activity, action, dstPath);
    }

    public static void launchForFolder(Activity activity, int action, String dstPath) {
        start(activity, action, dstPath);
    }

    public static void OtherIntent(Activity activity, int action) {
        start(activity, action, null);
    }

    public static void OtherIntent(Activity activity, int action, String dstPath) {
        start(activity, action, dstPath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_albumpicker;
    }

    @Override
    public String getToolbarTitle() {
        int action = getIntent().getIntExtra("extra_action_picker", 0);
        if (action == 9) {
            return getString(R.string.search);
        }
        // Action 1 gets the move title, 2 the copy title, and any other action except 9 the
        // generic select title.
        return getString(action == 1 ? R.string.move_to : action == 2 ? R.string.copy_to : R.string.select_album);
    }

    @Override
    public void initViews() {
        super.initViews();
        lastPickerAction = getIntent().getIntExtra("extra_action_picker", 0);
        dstPath = getIntent().getStringExtra("extra_path_dst_album");
        etSearch = findViewById(R.id.etSearch);
        mViewLoad = findViewById(R.id.flLoadingView);
        nativeAdContainer = findViewById(R.id.frame_native);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        adSpaceView = findViewById(R.id.ad_space);
        findViewById(R.id.ivClear).setOnClickListener(new CreateFolderClickListener(this, 0));
        // Only the search action shows the field; for the others the text stays empty, so
        // showAlbums lets every album through.
        etSearch.setVisibility(lastPickerAction == 9 ? View.VISIBLE : View.GONE);
        // Each edit refilters the loaded albums without starting a new load.
        etSearch.addTextChangedListener(new SearchTextWatcher(this::showAlbums));
        // Only a destination pick offers the "new album" entry.
        boolean withNewAlbum = lastPickerAction == 1 || lastPickerAction == 2 || lastPickerAction == 8;
        albumAdapter = new AlbumAdapter(this, requestManager, configuration, withNewAlbum, this, 0);
        GridLayoutManager layoutManager = new GridLayoutManager(this, albumAdapter.computeColumnCount(configuration));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(albumAdapter);
        // The ad request starts while the albums load; the shimmer placeholder runs until an ad
        // arrives or the fallback replaces it.
        loadNativeAd(nativeAdContainer, AdManager2.exitAdUnitId);
    }

    @Override
    public void loadAlbumData() {
        // Set before the load, since the load call itself carries only the class name and this
        // callback.
        pickerMode = lastPickerAction;
        // The loader answers on this screen through reset and updateAlbums, as the
        // AlbumListCallback.
        ImageLoader.instance.load(Act_AlbumPicker.class.getName(), null, 0, 0, this);
    }

    @Override
    public void updateAlbums(ArrayList list) {
        // A null list is treated as no albums, so showAlbums and the adapter always get a list.
        allAlbums = list != null ? list : new ArrayList();
        showAlbums();
        recyclerView.post(new AlbumPickerRunnable(this, 0));
    }

    @Override
    public void reset() {
        // Guarded because findViewById returns null when the layout has no such view.
        if (mViewLoad != null) {
            mViewLoad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The albums whose name holds the search text (case ignored).
     */
    public final void showAlbums() {
        // Trimmed and lower-cased in the default locale, like the names, so "cam" matches
        // "Camera"; an empty query keeps every album.
        String query = etSearch.getText().toString().trim().toLowerCase(Locale.getDefault());
        ArrayList shown = new ArrayList();
        for (Object o : allAlbums) {
            Album album = (Album) o;
            // Once a query is typed, albums with no name are left out.
            if (query.isEmpty() || (album.name != null && album.name.toLowerCase(Locale.getDefault()).contains(query))) {
                shown.add(album);
            }
        }
        albumAdapter.setItems(shown);
    }

    @Override
    public void onGridItemClick(View view, int position) {
        // A position outside the list currently shown is ignored; toggleItemSelection also comes
        // through here.
        if (position < 0 || position >= albumAdapter.items.size()) {
            return;
        }
        Album album = (Album) albumAdapter.items.get(position);
        // Entries of type 5 open an edit dialog instead of being picked.
        if (album.type == 5) {
            DialogHelper.getInstance().showEditDialog(this, new CreateFolderClickListener(this, 1));
            return;
        }
        pickAlbum(album);
    }

    public final void pickAlbum(Album album) {
        // Action 9 only opens the album and leaves the picker running; 5 and 6 wait for request
        // 104; every other action finishes with RESULT_OK.
        switch (lastPickerAction) {
            case 9: {
                Intent intent = new Intent(this, DetailAlbum_Act.class);
                intent.putExtra("extra_album", album);
                startActivity(intent);
                return;
            }
            case 5:
            case 6: {
                Intent intent = new Intent(this, DetailAlbumPicker_Act.class);
                intent.putExtra("extra_album", album);
                intent.putExtra("extra_action_picker", lastPickerAction);
                intent.putExtra("extra_path_dst_album", dstPath);
                startActivityForResult(intent, 104);
                return;
            }
            case 7: {
                // Action 7 returns an AlbumModel holding just name and path, not the gallery
                // Album; Act_BasePrivacyDetail.albumFromResult accepts either type.
                AlbumModel albumModel = new AlbumModel();
                albumModel.setName(album.name);
                albumModel.setPath(album.path);
                Intent intent = new Intent();
                intent.putExtra("extra_action_picker", lastPickerAction);
                intent.putExtra("extra_album", albumModel);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            default: {
                Intent intent = new Intent();
                intent.putExtra("extra_action_picker", lastPickerAction);
                // Actions 1, 2 and 8, and any unlisted action, return the gallery Album along with
                // the action, so the caller knows which operation to run.
                intent.putExtra("extra_album", album);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onGridItemLongClick(View view, int position) {
        // A long press acts like a tap, since the picker keeps no selection.
        onGridItemClick(view, position);
    }

    /**
     * The picker keeps no selection: choosing an entry picks it.
     */
    @Override
    public void toggleItemSelection(int position) {
        onGridItemClick(null, position);
    }

    @Override
    public boolean isSelectionAllowed() {
        return false;
    }

    @Override
    public void refreshAdapter() {
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DetailAlbumPicker_Act finished its move: the caller gets the result in turn.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            // Only the action goes back, so the caller learns the move finished but not which
            // album it used.
            Intent intent = new Intent();
            intent.putExtra("extra_action_picker", lastPickerAction);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        show11data = 0;
    }

    public final void loadNativeAd(FrameLayout container, String adUnitId) {
        // With no container there is nowhere to show an ad, and the shimmer is left as it is.
        if (container == null) {
            return;
        }
        shimmerLayout.startShimmer();
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(nativeAd -> {
                    // Inflated without a parent, then the container is cleared before adding, so a
                    // later load replaces the earlier ad rather than stacking it.
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(this).inflate(R.layout.google_small_native, null);
                    TextView headline = adView.findViewById(R.id.appinstall_headline1);
                    headline.setText(nativeAd.getHeadline());
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(nativeAd);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    container.removeAllViews();
                    container.addView(adView);
                })
                .withAdListener(new AdListenerHandler(this, 0))
                .build();
        // The ad callback runs later and places the ad in the container passed to this call.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The app's own "more apps" entry in the ad space, used when no ad could be loaded.
     */
    public final void showMoreAppsAd() {
        shimmerLayout.setVisibility(View.GONE);
        View adLayout = getLayoutInflater().inflate(R.layout.google_small_native_banner_clone, null);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adLayout);
        // Without a more-apps list the fallback stays as the bare inflated layout.
        if (RemoteAdManager.listeners == null || RemoteAdManager.listeners.isEmpty()) {
            return;
        }
        // The shared index moves one step per fallback shown and wraps to 0 past the end: with 3
        // apps, 2 becomes 3 and then 0, so successive fallbacks rotate through the list.
        AdManager2.currentAdIndex++;
        if (AdManager2.currentAdIndex < 0 || AdManager2.currentAdIndex >= RemoteAdManager.listeners.size()) {
            AdManager2.currentAdIndex = 0;
        }
        int position = AdManager2.currentAdIndex;
        Moreapp_data app = (Moreapp_data) RemoteAdManager.listeners.get(position);
        // The icon is loaded through the application context, so Glide ties the request to the
        // application rather than to this screen.
        Glide.with(GalleryApp.instance).load(app.getAppIcon()).into((ImageView) adLayout.findViewById(R.id.app_icon));
        ((TextView) adLayout.findViewById(R.id.app_title)).setText(app.getAppName());
        ((TextView) adLayout.findViewById(R.id.app_des)).setText(app.getAppDescription());
        // The card and its button get handlers with the same position; the last argument tells the
        // two apart.
        adLayout.setOnClickListener(new PickerClickHandler(this, position, 0));
        adLayout.findViewById(R.id.button_action).setOnClickListener(new PickerClickHandler(this, position, 1));
    }

    /**
     * Opens the more-apps link from this screen (AdManager.openAppLink); context is this screen.
     */
    public final void openAppLink(Context context, String url) {
        AdManager.openAppLink(this, url);
    }
}
