/*
 * Margin layout params that carry an extra gravity and tag for each child view; every constructor
 * starts gravity at 0.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ImageGalleryLayoutParams extends ViewGroup.MarginLayoutParams {

    public int gravity;
    public int tag;

    public ImageGalleryLayoutParams(ImageGalleryLayoutParams imageGalleryLayoutParams) {
        super(imageGalleryLayoutParams);
        this.gravity = 0;
        // The copy constructor takes only the source's gravity, so tag keeps its default of 0.
        this.gravity = imageGalleryLayoutParams.gravity;
    }

    public ImageGalleryLayoutParams(int i, int i2) {
        super(i, i2);
        this.gravity = 0;
    }

    public ImageGalleryLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.gravity = 0;
    }

    public ImageGalleryLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.gravity = 0;
    }
}
