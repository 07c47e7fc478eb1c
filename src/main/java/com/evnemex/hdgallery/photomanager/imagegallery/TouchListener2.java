/*
 * A touch callback pair for a RecyclerView: one method decides interception, the other handles the
 * event.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface TouchListener2 {
    void handleTouch(RecyclerView rv, MotionEvent e);
    boolean shouldIntercept(RecyclerView rv, MotionEvent e);
}
