/*
 * Binds one row of the album list. bindRow sets the title and selection mark from a
 * DetailAlbumConfig. bindAlbum does that too, then fills the count and cover from an Album. It
 * takes the cover from the album's own items first, then from the MediaRepository cache, and
 * finally from a background ImageLoader request whose AlbumListBinder calls back into this holder.
 * Selection is read from the adapter's albumMap, and clicks go to the adapter's host cast to
 * ScreenDelegate; any of the row views may be missing from a layout, and the code checks each
 * before use.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumBaseAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumListBinder;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.CacheTask;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickableViewHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.DetailAlbumConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.IntentTaskLauncher;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaRepository;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ScreenDelegate;

import java.io.File;
import java.util.ArrayList;

/**
 * A row of the album list. It shows the entry's title and cover, marks it when it is selected and
 * hands taps to the screen behind the adapter.
 */
public abstract class HolderBaseAlbum extends ClickableViewHolder {
    public final AlbumBaseAdapter adapter;
    public final BaseActivity2 activity;
    public DetailAlbumConfig config;
    /**
     * Set only by bindAlbum, to the album last bound.
     */
    public Album album;
    public final ImageView imgMedia;
    public final TextView tvTitle;
    public final TextView tvCount;
    public final View ivSelect;

    public HolderBaseAlbum(AlbumBaseAdapter adapter, BaseActivity2 activity, View view) {
        super(activity, view);
        this.adapter = adapter;
        this.activity = activity;
        imgMedia = view.findViewById(R.id.imgMedia);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvCount = view.findViewById(R.id.tvCount);
        ivSelect = view.findViewById(R.id.ivSelect);
    }

    @Override
    public void bindData(Object obj) {
        bindRow(obj);
    }

    public final void bindRow(Object obj) {
        config = (DetailAlbumConfig) obj;
        if (tvTitle != null) {
            // The name is shown when set, otherwise the title.
            tvTitle.setText(TextUtils.isEmpty(config.name) ? config.title : config.name);
        }
        if (ivSelect != null) {
            // Selection is keyed by config id in the adapter's albumMap; a null map shows no mark.
            boolean selected = adapter.albumMap != null && adapter.albumMap.containsKey(config.id);
            ivSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * kind 0 is a grid row and 1 a list row. The count shown first is the loader's; the exact
     * count and, when the loader gave no cover, the album's items are fetched in the background.
     */
    public final void bindAlbum(Object obj, int kind) {
        bindRow(obj);
        // obj must pass both casts, to DetailAlbumConfig in bindRow and to Album here.
        album = (Album) obj;
        if (album.count > 0) {
            showCount(album.count);
        } else if (tvCount != null) {
            tvCount.setText("");
        }
        if (album.type == 1) {
            // Only albums of type 1 queue a CacheTask, keyed by album id and given this holder and
            // kind.
            IntentTaskLauncher.getInstance().submit(album.id, new CacheTask(this, kind));
        }
        if (album.items != null && !album.items.isEmpty()) {
            // Items already on the album skip every lookup below.
            bindMediaItems(album.items);
            return;
        }
        if (imgMedia != null) {
            // Cleared first, so a reused row shows no old cover while a later load fills it or
            // nothing does.
            imgMedia.setImageDrawable(null);
        }
        if (!adapter.shouldLoadThumbnails()) {
            // When the adapter turns thumbnails off, the row stays blank.
            return;
        }
        MediaRepository repository = MediaRepository.getInstance();
        // Type 2 albums read the virtual-album cache; all other types read the plain one.
        ArrayList cached = album.type == 2 ? repository.getVirtualAlbumItems(album.id) : repository.getAlbumItems(album.id);
        if (cached != null && !cached.isEmpty()) {
            bindMediaItems(cached);
        } else {
            // With no cached items, the loader is asked for this album with 5 for type 2 and 4
            // otherwise, and the binder gets this holder and kind to call back.
            ImageLoader.instance.load(album.id, album, 0, album.type == 2 ? 5 : 4, new AlbumListBinder(this, kind));
        }
    }

    public final int getHolderPosition() {
        // The current adapter position, which can differ from the one at bind time if the row was
        // reused.
        return getAdapterPosition();
    }

    public final void showCount(int count) {
        if (tvCount != null) {
            tvCount.setText(String.valueOf(count));
        }
    }

    /**
     * The first item of the album is its cover.
     */
    public void bindMediaItems(ArrayList items) {
        if (items != null && !items.isEmpty()) {
            showCover((MediaItem) items.get(0));
        }
    }

    public final void showCover(MediaItem item) {
        // A missing view, item or path leaves the image as it is.
        if (imgMedia == null || item == null || TextUtils.isEmpty(item.path)) {
            return;
        }
        adapter.settings.clone().load(new File(item.path)).apply(adapter.requestOptions).into(imgMedia);
    }

    @Override
    public void onItemClick(View view, int position) {
        ((ScreenDelegate) adapter.host).onGridItemClick(view, position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // When the screen does not allow selection, a long press acts like a plain click.
        ScreenDelegate delegate = (ScreenDelegate) adapter.host;
        if (delegate.isSelectionAllowed()) {
            delegate.onGridItemLongClick(view, position);
        } else {
            delegate.onGridItemClick(view, position);
        }
    }
}
