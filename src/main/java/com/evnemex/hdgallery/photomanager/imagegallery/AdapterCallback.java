package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

/**
 * Click callbacks of the vault's grid adapters; the position is the adapter position of the cell.
 */
public interface AdapterCallback {
    void onItemClick(View v, int pos);

    void onLongItemClick(View v, int pos);
}
