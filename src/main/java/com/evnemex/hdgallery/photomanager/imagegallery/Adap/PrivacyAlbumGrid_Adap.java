/*
 * Adapter for the vault album grid, built from a list of AlbumModel. updAlbums builds a new list,
 * optionally starting with a synthetic entry whose id is empty, and adds an ad entry when
 * createAdsAlbum returns one. sort, rmvAlbums and updAlbum then work on that same list.
 * getItemViewType decides each row's type from the entry's id and ItemType, but every type is
 * drawn by HolderAlbum. HolderAlbum reads the shared hashSel map to mark selected albums and
 * passes clicks to the AdapterCallback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.evnemex.hdgallery.photomanager.imagegallery.AdapterCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder.HolderBase;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumPaths;
import com.evnemex.hdgallery.photomanager.imagegallery.AppSettings;
import com.evnemex.hdgallery.photomanager.imagegallery.ItemType;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaType2;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.ItemModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.SortType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Grid of the vault albums. View types: 0 = the "new album" entry (an album with an empty id) that
 * starts a picker's list and takes a full row, 2 = an ad slot taking two columns, 1 = an album.
 */
public class PrivacyAlbumGrid_Adap extends BaseAlbum_Adap {
    public static final int TYPE_NEW_ALBUM = 0;
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_ADS = 2;

    protected Context context;
    protected AdapterCallback rvItemClickLis;
    public final RequestManager glideRequests;
    /**
     * True when the list starts with the "new album" entry (a picker choosing a target album).
     */
    public final boolean withNewAlbum;
    /**
     * Replaced by onConfChanged; getColumn() reads it.
     */
    public Configuration configuration;
    public ArrayList<AlbumModel> albums = new ArrayList<>();
    /**
     * Selection keyed by album id. setHashSel swaps in the screen's map and bind only reads it, so
     * a change in selection shows only after a notify.
     */
    public LinkedHashMap<String, ItemModel> hashSel = new LinkedHashMap<>();

    public PrivacyAlbumGrid_Adap(Context context, RequestManager glideRequest, Configuration configuration, boolean withNewAlbum,
                                 AdapterCallback adapterCallback) {
        this.context = context;
        this.glideRequests = glideRequest;
        this.configuration = configuration;
        this.withNewAlbum = withNewAlbum;
        this.rvItemClickLis = adapterCallback;
    }

    /**
     * Portrait uses the stored column count, landscape twice as many.
     */
    public int getColumn(Configuration configuration) {
        // Example: a stored count of 3 gives 3 columns in portrait and 6 in landscape.
        int column = AppSettings.instance.getColumnCount();
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 * column : column;
    }

    public int getColumn() {
        return getColumn(configuration);
    }

    public void onConfChanged(Configuration configuration) {
        this.configuration = configuration;
        // Rebinds every cell after the configuration changes.
        notifyDataSetChanged();
    }

    /**
     * Whether the grid may lay out cells ahead of scrolling.
     */
    public boolean isPrefetch() {
        return true;
    }

    /**
     * The ad slot placed after the first albums; null when there is none (no ad loads here).
     */
    public AlbumModel createAdsAlbum() {
        return null;
    }

    public void setHashSel(LinkedHashMap<String, ItemModel> hashSel) {
        this.hashSel = hashSel;
    }

    @Override
    public ArrayList<AlbumModel> getAlbums() {
        return albums;
    }

    public void updAlbums(ArrayList<AlbumModel> list) {
        // A fresh list is built and assigned, so the list passed in is neither modified nor kept.
        ArrayList<AlbumModel> all = new ArrayList<>();
        if (withNewAlbum) {
            AlbumModel newAlbum = new AlbumModel();
            // The empty id is what getItemViewType maps to TYPE_NEW_ALBUM.
            newAlbum.setId("");
            newAlbum.setName(context.getString(R.string.createalbum));
            newAlbum.setItemType(ItemType.PRIVACY);
            all.add(newAlbum);
        }
        all.addAll(list);
        AlbumModel ads = createAdsAlbum();
        // The ad entry is inserted only when there are at least two albums, and it goes after the
        // first two. With the new-album entry and 5 albums it lands at index 3; without that entry
        // it lands at index 2. Math.min keeps the index inside the list.
        if (ads != null && list.size() > 1) {
            all.add(Math.min(all.size(), (withNewAlbum ? 1 : 0) + 2), ads);
        }
        this.albums = all;
        notifyDataSetChanged();
    }

    public void rmvAlbums(ArrayList<AlbumModel> list) {
        // removeAll matches by AlbumModel.equals; nothing is redrawn when no entry matched.
        if (albums.removeAll(list)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws the cells of the albums with these ids.
     */
    public void updAlbum(HashSet<String> ids) {
        // Each position whose album id is in ids gets its own change notification; the other cells
        // stay as they are.
        for (int i = 0; i < albums.size(); i++) {
            if (ids.contains(albums.get(i).getId())) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * DATE puts the album changed last first, NAME sorts by name ignoring case; the "new album"
     * entry stays first.
     */
    public void sort(SortType sortType) {
        Comparator<AlbumModel> comparator;
        if (sortType == SortType.NAME) {
            comparator = new Comparator<AlbumModel>() {
                @Override
                public int compare(AlbumModel a, AlbumModel b) {
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            };
        } else {
            comparator = new Comparator<AlbumModel>() {
                @Override
                public int compare(AlbumModel a, AlbumModel b) {
                    // Passing b before a puts the larger modified time first.
                    return Long.compare(b.getAlbumDateMofified(), a.getAlbumDateMofified());
                }
            };
        }
        // When the new-album entry is present it is left out of the sort. Sorting the subList
        // reorders albums in place.
        int start = withNewAlbum && !albums.isEmpty() ? 1 : 0;
        Collections.sort(albums.subList(start, albums.size()), comparator);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        AlbumModel album = albums.get(position);
        // A null or empty id marks the new-album entry, and it is checked before the ItemType.
        if (album.getId() == null || album.getId().isEmpty()) {
            return TYPE_NEW_ALBUM;
        }
        // An entry with ItemType.NORMAL is treated as the ad slot; every other entry is an album.
        return album.getItemType() == ItemType.NORMAL ? TYPE_ADS : TYPE_ALBUM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Prefetch is set on the layout manager attached at this moment; one attached later is not
        // changed.
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().setItemPrefetchEnabled(isPrefetch());
        }
    }

    @Override
    public HolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type is inflated from item_privacy_album into a HolderAlbum.
        return new HolderAlbum(context, LayoutInflater.from(context).inflate(R.layout.item_privacy_album, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderBase holder, int position) {
        holder.bind(albums.get(position));
    }

    /**
     * An album cell: cover (the newest media; a video shows its thumbnail), name, media count and
     * a check mark when selected.
     */
    public class HolderAlbum extends HolderBase<Object> {
        public final ImageView imgMedia;
        public final TextView tvTitle;
        public final TextView tvCount;
        public final ImageView ivSelected;

        public HolderAlbum(Context con, View itemView) {
            super(con, itemView);
            imgMedia = itemView.findViewById(R.id.imgMedia);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCount = itemView.findViewById(R.id.tvCount);
            ivSelected = itemView.findViewById(R.id.ivSelected);
        }

        @Override
        public void bind(Object m) {
            AlbumModel album = (AlbumModel) m;
            tvTitle.setText(album.getName());
            // A negative count leaves the label blank.
            tvCount.setText(album.getNumber() < 0 ? "" : String.valueOf(album.getNumber()));
            // Looked up by album id in hashSel on each bind.
            ivSelected.setVisibility(hashSel.containsKey(album.getId()) ? View.VISIBLE : View.GONE);
            ArrayList<MediaModel> cover = album.getDisplayMedias();
            if (cover != null && !cover.isEmpty()) {
                MediaModel media = cover.get(0);
                // Videos load their thumbnail file from AlbumPaths; photos load the file itself.
                File file = media.getMediaType() == MediaType2.VIDEO ? AlbumPaths.getVideoThumbFile(media.getPath()) : new File(media.getPath());
                glideRequests.load(file).placeholder(R.drawable.m_place_holder).centerCrop().into(imgMedia);
            } else {
                // Clearing cancels any load still headed for this reused view before the
                // placeholder is set, so an old cover cannot land on it later.
                glideRequests.clear(imgMedia);
                imgMedia.setImageResource(R.drawable.m_place_holder);
            }
        }

        @Override
        public void onItemClick(View v, int pos) {
            // forwardClick drops RecyclerView.NO_POSITION and passes every other position on.
            rvItemClickLis.forwardClick(v, pos);
        }

        @Override
        public void onItemLongClick(View v, int pos) {
            rvItemClickLis.forwardLongClick(v, pos);
        }
    }
}
