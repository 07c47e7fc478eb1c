package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.appcompat.widget.Toolbar;

/**
 * Menu click listener of the vault screens' toolbars.
 */
public interface OnReloadListener extends Toolbar.OnMenuItemClickListener {
}
