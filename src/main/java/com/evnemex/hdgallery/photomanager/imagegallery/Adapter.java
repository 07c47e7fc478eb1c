package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose subclasses create and bind rows through createHolder and bindHolder.
 */
public abstract class Adapter extends RecyclerView.Adapter<ViewHolder> {

    public abstract ViewHolder createHolder(ViewGroup viewGroup, int viewType);

    public abstract void bindHolder(ViewHolder viewHolder, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }
}
