/*
 * View holder for a thumbnail cell, whose thumbnail ImageView field is not set by the constructor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.widget.ImageView;

public final class ThumbnailViewHolder extends BaseViewHolder {
    public ImageView thumbnail;

    public ThumbnailViewHolder(View view) {
        super(view);
    }
}
