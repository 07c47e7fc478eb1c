/*
 * Base of the vault album adapters; each subclass supplies the album list through getAlbums. The
 * header holder fills its cover and count from MediaRepository's cached items when they exist, or
 * else asks ImageLoader to load them and takes the result through updateAlbums.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder.HolderBase;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder.HolderBaseAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumBaseAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumListCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaRepository;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;

import java.util.ArrayList;

/**
 * Base of the vault's album adapters. Its HolderAlbumHeader is the "all pictures" row on top of
 * the album list.
 */
public abstract class BaseAlbum_Adap extends RecyclerView.Adapter<HolderBase> {

    /**
     * The albums this adapter shows.
     */
    public abstract ArrayList<AlbumModel> getAlbums();

    /**
     * Shows the number of pictures and videos and the newest one as cover, once the loader has
     * them.
     */
    public static class HolderAlbumHeader extends HolderBaseAlbum implements AlbumListCallback {
        public HolderAlbumHeader(AlbumBaseAdapter adapter, BaseActivity2 activity, View view) {
            super(adapter, activity, view);
        }

        @Override
        public void bindData(Object obj) {
            bindRow(obj);
            // Items already cached under the row's id are shown at once, and no load starts.
            ArrayList cached = MediaRepository.getInstance().getAlbumItems(config.id);
            if (cached != null) {
                updateAlbums(cached);
            } else if (adapter.shouldLoadThumbnails()) {
                // The holder passes itself as the callback, so the loaded list arrives at
                // updateAlbums.
                ImageLoader.instance.load(config.id, (Album) obj, 0, 4, this);
            }
        }

        @Override
        public void updateAlbums(ArrayList list) {
            // A null result leaves the row as it was.
            if (list == null) {
                return;
            }
            // The count is the list size, so a list of 42 items shows 42, before the items are
            // bound as cover.
            showCount(list.size());
            bindMediaItems(list);
        }

        @Override
        public void reset() {
        }
    }
}
