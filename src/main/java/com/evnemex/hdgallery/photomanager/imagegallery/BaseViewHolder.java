/*
 * Adds nothing to RecyclerView.ViewHolder; it only gives the app's holders one shared base type.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder of the app's lists.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
