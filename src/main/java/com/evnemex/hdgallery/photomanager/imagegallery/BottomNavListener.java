package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Told the view id of the tab a BottomNav selected.
 */
public interface BottomNavListener {
    void onTabSelected(int id);
}
