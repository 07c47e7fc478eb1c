package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * The context a popup menu is built with, so it takes the given theme.
 */
public class PopupContext extends ContextThemeWrapper {
    public PopupContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
