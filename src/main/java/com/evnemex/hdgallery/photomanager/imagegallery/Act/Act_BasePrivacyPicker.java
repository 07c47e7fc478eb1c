/*
 * Lists the vault albums in a grid, optionally filtered by a name search, and turns a tap on an
 * album into a result for the caller or, in search mode, into opening that album. mAction is read
 * before the base onCreate runs, and initView then sets up the grid and the search box. The loaded
 * list arrives in onLoadCompleted and is kept whole in loadedAlbums. showAlbums re-filters it into
 * the adapter after each load and each text change. All three click callbacks end in
 * onSelectAlbum.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.BaseAlbum_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.PrivacyAlbumGrid_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.AdapterCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.DataChangeListener;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.util.ArrayList;

/**
 * Base of the vault album picker. The action (extra_action_picker) says what the picked album is
 * for: 1 move and 2 copy into it, 7/8 other callers' targets, which all return it to the caller
 * (RESULT_OK with extra_action_picker and extra_album); 9 searches the vault albums by name and
 * opens the one picked.
 */
public abstract class Act_BasePrivacyPicker extends RecyclerView_Act implements DataChangeListener, AdapterCallback {
    public static final int ACTION_SEARCH = 9;

    public int mAction;
    public BaseAlbum_Adap mBaseAlbumAdap;
    public GridLayoutManager gridLayoutManager;
    public EditText etSearch;
    /**
     * The full unfiltered list. Filtering always starts from it, so clearing the search text shows
     * every album again.
     */
    public ArrayList<AlbumModel> loadedAlbums = new ArrayList<>();

    /**
     * Must return a PrivacyAlbumGrid_Adap, because initView, showAlbums and onConfigurationChanged
     * cast to it.
     */
    public abstract BaseAlbum_Adap getBaseAlbumAdap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing. It is set before the base onCreate runs, and
        // getToolbarTitle reads it.
        mAction = getIntent().getIntExtra("extra_action_picker", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.act_albumpicker_privacy;
    }

    @Override
    public String getToolbarTitle() {
        return getString(mAction == ACTION_SEARCH ? R.string.priv_search : R.string.priv_slt_album);
    }

    @Override
    public void initView() {
        super.initView();
        mBaseAlbumAdap = getBaseAlbumAdap();
        PrivacyAlbumGrid_Adap grid = (PrivacyAlbumGrid_Adap) mBaseAlbumAdap;
        gridLayoutManager = new GridLayoutManager(this, grid.getColumn(configuration));
        // The new-album tile spans the whole row, an ad spans 2 columns and each album 1. With 3
        // columns, that is 3, 2 and 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mBaseAlbumAdap.getItemViewType(position);
                return viewType == PrivacyAlbumGrid_Adap.TYPE_NEW_ALBUM ? gridLayoutManager.getSpanCount()
                        : viewType == PrivacyAlbumGrid_Adap.TYPE_ADS ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mBaseAlbumAdap);
        etSearch = findViewById(R.id.etSearch);
        // The watcher is attached in every mode, but only search mode shows the box.
        etSearch.setVisibility(mAction == ACTION_SEARCH ? View.VISIBLE : View.GONE);
        etSearch.addTextChangedListener(new SearchTextWatcher(this::showAlbums));
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadCompleted(ArrayList<?> list) {
        loadedAlbums = (ArrayList<AlbumModel>) list;
        showAlbums();
    }

    /**
     * The loaded albums whose name contains the search text (all when it is empty).
     */
    public void showAlbums() {
        // Matching is case-insensitive and ignores surrounding spaces, so " Trip " matches "Summer
        // trip".
        String query = etSearch == null ? "" : etSearch.getText().toString().trim().toLowerCase();
        ArrayList<AlbumModel> shown = new ArrayList<>();
        for (AlbumModel album : loadedAlbums) {
            if (query.isEmpty() || album.getName().toLowerCase().contains(query)) {
                shown.add(album);
            }
        }
        ((PrivacyAlbumGrid_Adap) mBaseAlbumAdap).updAlbums(shown);
        hideViewEmpty();
        // The empty view depends on the adapter's count after the update, not on the size of
        // shown.
        if (mBaseAlbumAdap.getItemCount() == 0) {
            showViewEmpty();
        }
    }

    public void onSelectAlbum(int pos) {
        // pos indexes the adapter's filtered list, not loadedAlbums. In search mode the transition
        // starts from the tapped cell, or from the whole list when that cell is not laid out.
        AlbumModel album = mBaseAlbumAdap.getAlbums().get(pos);
        if (mAction == ACTION_SEARCH) {
            View view = gridLayoutManager.findViewByPosition(pos);
            PrivacyAct_DetailAlbum.startWithTransition(this, view != null ? view : recyclerView, album);
            finish();
            return;
        }
        // Every other action, including 0, returns the album with the action echoed back.
        Intent data = new Intent();
        data.putExtra("extra_action_picker", mAction);
        data.putExtra("extra_album", album);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onItemClick(View v, int pos) {
        onSelectAlbum(pos);
    }

    @Override
    public void onLongItemClick(View v, int pos) {
        // A long press selects the same way as a tap.
        onSelectAlbum(pos);
    }

    @Override
    public void setSelectedItem(int pos) {
        onSelectAlbum(pos);
    }

    @Override
    public void notifyDataSetChanged() {
        mBaseAlbumAdap.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (gridLayoutManager != null) {
            // The column count is recomputed for the new orientation or screen size.
            gridLayoutManager.setSpanCount(((PrivacyAlbumGrid_Adap) mBaseAlbumAdap).getColumn(newConfig));
        }
    }
}
