/*
 * The album grid's cell holder binds an album through HolderBaseAlbum.bindAlbum and adds nothing
 * else.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder.HolderBaseAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumBaseAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;

/**
 * Holders of the album grid.
 */
public final class AlbumGrid_Adap {

    public static class AlbumGridHolder extends HolderBaseAlbum {
        public AlbumGridHolder(AlbumBaseAdapter adapter, BaseActivity2 activity, View view) {
            super(adapter, activity, view);
        }

        @Override
        public void bindData(Object obj) {
            // Passes 0 as bindAlbum's second argument, where the list row passes 1.
            bindAlbum(obj, 0);
        }
    }
}
