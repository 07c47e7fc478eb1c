/*
 * Runs a grid of vault media with the selection kept in hashSel, leaving loading, paging and the
 * file operations to subclasses. initView builds the adapter from getDetailAlbumAdapter and shares
 * hashSel with it. initData calls startLoad, whose list returns through onLoadCompleted into
 * updateMedias. Taps open the pager, or toggle selection while the action-mode toolbar is up, and
 * long presses start drag selection. An album picker result becomes an AlbumModel and is sent to
 * doCopy, doMove or doMoveOut.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.PrivacyMedia_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.AdapterCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.DataChangeListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DetailAlbumConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.ItemType;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.ItemModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.OnReloadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Base of the screen that shows the media of one vault album (extra_album) in a grid, with
 * drag/long-press selection and the results of the album picker (request 103: action 2 copy,
 * 1 move, 7 move out of the vault).
 */
public abstract class Act_BasePrivacyDetail extends RecyclerView_Act implements DataChangeListener, AdapterCallback, OnReloadListener {
    /**
     * Created in initView; the methods below that use it expect initView to have run.
     */
    public PrivacyMedia_Adap mDetailAlbumAdap;
    public GridLayoutManager gridLayoutManager;
    public Vibrator vibrator;

    public abstract PrivacyMedia_Adap getDetailAlbumAdapter();

    public abstract void startLoad();

    public abstract void reLoad();

    public abstract void startPager(View view, int pos);

    public abstract void doCopy(AlbumModel albumModel);

    public abstract void doMove(AlbumModel albumModel);

    public abstract void doMoveOut(AlbumModel albumModel);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which asks for the toolbar title.
        albumModel = getIntent().getParcelableExtra("extra_album");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.act_detail_privacy;
    }

    @Override
    public String getToolbarTitle() {
        return albumModel == null ? null : albumModel.getName();
    }

    /**
     * Seven columns in landscape, four otherwise.
     */
    public int getColumn(Configuration configuration) {
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 7 : 4;
    }

    @Override
    public void initView() {
        super.initView();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mDetailAlbumAdap = getDetailAlbumAdapter();
        // The adapter gets this same map, so selection changes made here show in its cells after a
        // notify.
        mDetailAlbumAdap.setHashSel(hashSel);
        // Span count follows orientation and is reset in onConfigurationChanged.
        gridLayoutManager = new GridLayoutManager(this, getColumn(getResources().getConfiguration()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mDetailAlbumAdap);
        rvtoolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public void initData() {
        startLoad();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadCompleted(ArrayList<?> list) {
        // The list is taken as MediaModel items, so the loader behind startLoad has to deliver
        // that type.
        updateMedias((ArrayList<MediaModel>) list);
    }

    /**
     * Shows the list (a copy, so the cached list is not changed by the grid) and the empty view
     * when it is empty.
     */
    public void updateMedias(ArrayList<MediaModel> medias) {
        mDetailAlbumAdap.setMedias(new ArrayList<>(medias));
        // Hidden first, so a non-empty reload clears an earlier empty state.
        hideViewEmpty();
        if (medias.isEmpty()) {
            showViewEmpty();
        }
    }

    public boolean isHashItems() {
        return mDetailAlbumAdap != null && mDetailAlbumAdap.getItemCount() > 0;
    }

    @Override
    public void notifyDataSetChanged() {
        mDetailAlbumAdap.notifyDataSetChanged();
    }

    @Override
    public void setSelectedItem(int pos) {
        // Selection is keyed by media id, so a second tap on the same item removes it and an item
        // is never held twice.
        ArrayList<MediaModel> medias = mDetailAlbumAdap.getMedias();
        if (pos < 0 || pos >= medias.size()) {
            return;
        }
        MediaModel media = medias.get(pos);
        if (hashSel.containsKey(media.getId())) {
            hashSel.remove(media.getId());
        } else {
            hashSel.put(media.getId(), media);
        }
        // Only the changed cell is redrawn, then the toolbar count is refreshed.
        mDetailAlbumAdap.notifyItemChanged(pos);
        updateSelTitle();
    }

    public void updateSelTitle() {
        // Counts of 0 and 1 use the singular string, 2 or more the plural.
        rvtoolbar.setTitle(hashSel.size() <= 1 ? getString(R.string.single_item, String.valueOf(hashSel.size()))
                : getString(R.string.multi_items, String.valueOf(hashSel.size())));
    }

    public void selectAll() {
        // Adds every shown item and keeps any already selected; the map keys make repeats
        // harmless.
        for (MediaModel media : mDetailAlbumAdap.getMedias()) {
            hashSel.put(media.getId(), media);
        }
        // Opens the action-mode toolbar only if it is not already showing.
        if (!mIsActionMode) {
            showRvToolbar(true);
        }
        mDetailAlbumAdap.notifyDataSetChanged();
        updateSelTitle();
    }

    /**
     * Orders the album by size, largest first, and opens selection mode on it.
     */
    public void onFindLargeSize() {
        ArrayList<MediaModel> medias = mDetailAlbumAdap.getMedias();
        if (medias.isEmpty()) {
            return;
        }
        // Sorts the list that getMedias returns, then notifies the adapter. Example: sizes 5, 20,
        // 12 become 20, 12, 5.
        Collections.sort(medias, new Comparator<MediaModel>() {
            @Override
            public int compare(MediaModel a, MediaModel b) {
                // Comparing b before a gives descending order, and Long.compare avoids the
                // overflow that subtracting sizes could cause.
                return Long.compare(b.getSize(), a.getSize());
            }
        });
        mDetailAlbumAdap.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        showRvToolbar(true);
        rvtoolbar.setTitle(R.string.slt_large_files);
    }

    @Override
    public void onItemClick(View v, int pos) {
        // While the selection toolbar is up a tap toggles the item; otherwise it opens the
        // full-screen pager at that position.
        if (mIsActionMode) {
            setSelectedItem(pos);
        } else {
            startPager(v, pos);
        }
    }

    @Override
    public void onLongItemClick(View v, int pos) {
        if (vibrator != null) {
            // A 200 ms vibration marks the start of selection.
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // Drag selection starts from the pressed item, which is then toggled and the selection
        // toolbar shown.
        startDragSel(pos);
        setSelectedItem(pos);
        showRvToolbar(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Null until initView has run.
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(getColumn(newConfig));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick that carries data is handled; a cancelled picker changes nothing.
        if (requestCode == 103 && resultCode == RESULT_OK && data != null) {
            AlbumModel album = albumFromResult(data);
            if (album == null) {
                return;
            }
            // The picker echoes the action it was started with; any action other than 2, 1 or 7 is
            // ignored here.
            switch (data.getIntExtra("extra_action_picker", 0)) {
                case 2:
                    doCopy(album);
                    break;
                case 1:
                    doMove(album);
                    break;
                case 7:
                    doMoveOut(album);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The album a picker returned in "extra_album": a vault AlbumModel, or a gallery album
     * (DetailAlbumConfig) taken over by id, name and path.
     */
    public static AlbumModel albumFromResult(Intent data) {
        // Set so that the parcelable in the extras is unmarshalled with the app's class loader.
        data.setExtrasClassLoader(AlbumModel.class.getClassLoader());
        Parcelable parcelable = data.getParcelableExtra("extra_album");
        if (parcelable instanceof AlbumModel) {
            return (AlbumModel) parcelable;
        }
        if (parcelable instanceof DetailAlbumConfig) {
            DetailAlbumConfig config = (DetailAlbumConfig) parcelable;
            AlbumModel album = new AlbumModel();
            album.setId(config.id);
            album.setName(config.name);
            album.setPath(config.path);
            // The converted gallery album is given item type NORMAL.
            album.setItemType(ItemType.NORMAL);
            return album;
        }
        return null;
    }
}
