package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose rows are BaseViewHolders.
 */
public abstract class RecyclerBaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Rebinds every row after the list or the selection changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
