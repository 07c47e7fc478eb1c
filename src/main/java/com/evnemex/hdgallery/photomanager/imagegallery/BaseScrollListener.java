package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView scroll listener whose subclasses handle each scroll step in handleScroll.
 */
public abstract class BaseScrollListener extends RecyclerView.OnScrollListener {

    public abstract void handleScroll(RecyclerView recyclerView, int dx, int dy);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        handleScroll(recyclerView, dx, dy);
    }
}
