package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Owner of a TabLinear's clicks: its BottomNav, which selects the clicked tab.
 */
public interface OnTabItemClickListener {
}
