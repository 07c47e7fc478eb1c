package com.evnemex.hdgallery.photomanager.imagegallery;

import com.Syvifen.BNavigation.BottomNav;

/**
 * Posted by BottomNav after a tab was selected: tells the BottomNav's listener the selected tab's
 * id. Mode 0 is the only mode.
 */
public final class SelectionRunnable implements Runnable {
    public final int position;
    public final int mode;
    public final BottomNav bottomNav;

    public SelectionRunnable(int position, int mode, BottomNav bottomNav) {
        this.position = position;
        this.mode = mode;
        this.bottomNav = bottomNav;
    }

    @Override
    public void run() {
        // A later selection may have happened in the 100 ms before this runs; the current one is
        // reported.
        if (bottomNav.listener != null) {
            bottomNav.listener.onTabSelected(bottomNav.getSelectedItemId());
        }
    }
}
