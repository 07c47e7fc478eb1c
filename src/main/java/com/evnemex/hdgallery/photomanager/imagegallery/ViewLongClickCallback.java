/*
 * Callback a view holder uses to report a long press on a view.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

public interface ViewLongClickCallback {
    boolean onViewLongClick(View view);
}
