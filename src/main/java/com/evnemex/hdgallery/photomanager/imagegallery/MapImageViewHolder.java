package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.view.ViewGroup;

import com.evnemex.hdgallery.photomanager.imagegallery.View.ARatioImageView;

/**
 * Photo tile of a place's grid, over the allcat_row_item layout: the picture and the overlay
 * that carries the category name on the category grid. The place's grid scrolls sideways with a
 * fixed row height, so here the tile takes the row's height and is as wide as it is high.
 */
public final class MapImageViewHolder extends BaseViewHolder {
    public final ARatioImageView imageView;
    public final View overlayView;

    public MapImageViewHolder(View view) {
        super(view);
        this.imageView = (ARatioImageView) view.findViewById(R.id.image);
        this.overlayView = view.findViewById(R.id.overlay);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setDomiMeasurement(1);
    }
}
