package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

/**
 * Row holder of the lists built on RecyclerBaseAdapter.
 */
public abstract class BaseViewHolder extends ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
