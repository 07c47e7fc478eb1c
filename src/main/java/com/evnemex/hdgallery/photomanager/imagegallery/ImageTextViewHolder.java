/*
 * Holds the image and title views of one row, found by id once when the holder is created so that
 * binding can reuse them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextViewHolder extends BaseViewHolder {
    public final ImageView imageView;
    public final TextView titleView;

    public ImageTextViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.image);
        this.titleView = (TextView) view.findViewById(R.id.txt);
    }
}
