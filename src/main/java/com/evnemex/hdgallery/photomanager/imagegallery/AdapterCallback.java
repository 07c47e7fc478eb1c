package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click callbacks of the vault's grid adapters; the position is the adapter position of the cell.
 */
public interface AdapterCallback {
    void onItemClick(View v, int pos);

    void onLongItemClick(View v, int pos);

    /**
     * A cell's click: calls onItemClick unless pos is RecyclerView.NO_POSITION (a cell being
     * removed).
     */
    default void forwardClick(View v, int pos) {
        if (pos != RecyclerView.NO_POSITION) {
            onItemClick(v, pos);
        }
    }

    /**
     * A cell's long click: calls onLongItemClick unless pos is RecyclerView.NO_POSITION.
     */
    default void forwardLongClick(View v, int pos) {
        if (pos != RecyclerView.NO_POSITION) {
            onLongItemClick(v, pos);
        }
    }
}
