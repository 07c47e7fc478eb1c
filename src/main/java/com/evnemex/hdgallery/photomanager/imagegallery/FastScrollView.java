package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.RectF;
import android.view.View;

/**
 * The fast-scroll thumb of a list: the list it belongs to and where the thumb is drawn.
 */
public class FastScrollView {
    public final View listView;
    public final RectF thumbBounds = new RectF();
    public boolean dragging;

    public FastScrollView(View listView) {
        this.listView = listView;
    }
}
