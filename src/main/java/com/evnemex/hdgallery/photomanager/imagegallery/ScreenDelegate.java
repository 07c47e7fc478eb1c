package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

/**
 * The screen behind a grid of albums or media. The holders forward their taps here.
 */
public interface ScreenDelegate {
    void onGridItemClick(View view, int position);

    void onGridItemLongClick(View view, int position);

    void toggleItemSelection(int position);

    void refreshAdapter();

    void loadData();

    default boolean isSelectionAllowed() {
        return true;
    }

    default void reloadAlbums() {
        loadData();
    }

    /**
     * Called when the screen takes input again; the rows are bound anew.
     */
    default void setActive(boolean active) {
        if (active) {
            refreshAdapter();
        }
    }
}
