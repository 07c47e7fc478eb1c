/*
 * Holds one row's checkbox, container and thumbnail; its checkbox is unchecked when a selection is
 * refused.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class GroupViewHolder {
    public CheckBox checkBox;
    public LinearLayout container;
    public ImageView thumbnail;
}
