/*
 * Adds a child-layout hook that takes a view, five ints and an int array.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

public interface LayoutListener extends ViewCallbacks {
    void onLayoutChild(View view, int i, int i2, int i3, int i4, int i5, int[] iArr);
}
