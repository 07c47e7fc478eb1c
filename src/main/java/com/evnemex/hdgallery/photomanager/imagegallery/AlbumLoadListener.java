package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.appcompat.widget.Toolbar;

/**
 * A screen that handles the items of its toolbars.
 */
public interface AlbumLoadListener extends Toolbar.OnMenuItemClickListener {
}
