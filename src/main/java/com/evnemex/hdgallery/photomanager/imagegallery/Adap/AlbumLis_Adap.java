/*
 * The album list's row holder binds an album the way the grid cell does, passing 1 instead of 0,
 * and then puts the album's folder path under it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.view.View;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder.HolderBaseAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumBaseAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

/**
 * Holders of the album list: a row with the cover, the name, the count and the folder.
 */
public final class AlbumLis_Adap {

    public static class AlbumListHolder extends HolderBaseAlbum {
        /**
         * Null when the inflated row layout has no tvPath view.
         */
        public final TextView tvPath;

        public AlbumListHolder(AlbumBaseAdapter adapter, BaseActivity2 activity, View view) {
            super(adapter, activity, view);
            tvPath = view.findViewById(R.id.tvPath);
        }

        @Override
        public void bindData(Object obj) {
            bindAlbum(obj, 1);
            // Without a tvPath view only the fields bound by bindAlbum show.
            if (tvPath != null) {
                // Read only after bindAlbum has run for this row.
                tvPath.setText(album.path);
            }
        }
    }
}
