package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * A visibility change of the player controls or of the system bars; each listener implements the
 * one it is registered for and receives the other through it.
 */
public interface SystemUiVisibilityListener extends PlayerControlView.VisibilityListener, View.OnSystemUiVisibilityChangeListener {

    @Override
    default void onVisibilityChange(int visibility) {
        onSystemUiVisibilityChange(visibility);
    }

    @Override
    default void onSystemUiVisibilityChange(int visibility) {
        onVisibilityChange(visibility);
    }
}
