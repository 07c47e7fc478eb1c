/*
 * Holds the image and caption views of one gallery item, looked up once by id when the holder is
 * built.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.View.ARatioImageView;

public final class GalleryViewHolder extends BaseViewHolder {
    public final ARatioImageView image;
    public final TextView text;

    public GalleryViewHolder(View view) {
        super(view);
        image = (ARatioImageView) view.findViewById(R.id.image);
        text = (TextView) view.findViewById(R.id.txt);
    }
}
