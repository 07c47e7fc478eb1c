/*
 * The album picker's first row is bound as a plain row by bindRow, then turned into a "create
 * album" entry.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder.HolderBaseAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumBaseAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

/**
 * Holders of the album picker.
 */
public final class AlbumPicker_Adap {

    /**
     * The first entry of the picker: a new album to put the items into.
     */
    public static class AlbumPickerHeaderHolder extends HolderBaseAlbum {
        public AlbumPickerHeaderHolder(AlbumBaseAdapter adapter, BaseActivity2 activity, View view) {
            super(adapter, activity, view);
        }

        @Override
        public void bindData(Object obj) {
            // bindRow runs first, so the title, count and image it sets are then overwritten: the
            // localized "create album" title, no count, and the create-album icon.
            bindRow(obj);
            // Each view is checked for null, so a layout without one of them still binds.
            if (tvTitle != null) {
                tvTitle.setText(activity.getString(R.string.createalbum));
            }
            if (tvCount != null) {
                tvCount.setVisibility(View.GONE);
            }
            if (imgMedia != null) {
                imgMedia.setImageResource(R.drawable.ic_create_album);
            }
        }
    }
}
