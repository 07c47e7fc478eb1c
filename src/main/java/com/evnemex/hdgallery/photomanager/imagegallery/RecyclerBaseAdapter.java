package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter over the app's BaseViewHolder rows.
 */
public abstract class RecyclerBaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Rebinds every row after the items changed. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
