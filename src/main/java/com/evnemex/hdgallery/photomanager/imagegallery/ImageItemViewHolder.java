/*
 * Looks up a grid item's image view and two text views once by id, so binding can reuse them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.View.ARatioImageView;

public final class ImageItemViewHolder extends BaseViewHolder {
    public final ARatioImageView imageView;
    public final TextView titleText;
    public final TextView countText;
    public ImageItemViewHolder(View view) {
        super(view);
        // The casts throw ClassCastException if the layout's views have other types.
        this.imageView = (ARatioImageView) view.findViewById(R.id.image);
        this.titleText = (TextView) view.findViewById(R.id.txt);
        this.countText = (TextView) view.findViewById(R.id.txtCnt);
    }
}
