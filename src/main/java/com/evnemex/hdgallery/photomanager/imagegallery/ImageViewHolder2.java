/*
 * View holder with an ARatioImageView field that the constructor leaves unset, so the caller must
 * assign it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.View.ARatioImageView;

public final class ImageViewHolder2 extends BaseViewHolder {
    public ARatioImageView ratioImageView;

    public ImageViewHolder2(View view) {
        super(view);
    }
}
