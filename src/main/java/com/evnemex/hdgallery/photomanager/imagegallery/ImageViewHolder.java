/*
 * Image row holder that inherits listener setup and tap locking, but its bind, tap and long-press
 * hooks are empty, so input is ignored.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.view.View;

public final class ImageViewHolder extends ClickableViewHolder {

    public ImageViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public final void bindData(Object obj) {
    }

    @Override
    public final void onItemLongClick(View view, int position) {

    }

    @Override
    public final void onItemClick(View view, int position) {

    }
}
