/*
 * Caches a photo row's thumbnail and checkbox, stored as the row view's tag.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.widget.CheckBox;
import android.widget.ImageView;

public final class ItemViewHolder {
    public CheckBox checkBox;
    public ImageView thumbnail;
}
