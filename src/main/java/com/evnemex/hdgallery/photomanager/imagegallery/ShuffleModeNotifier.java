/*
 * Replays a shuffle-mode change onto a LayoutListener by passing the stored flag to
 * onShuffleModeChanged on each dispatch.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ShuffleModeNotifier implements ErrorHandler {
    public final boolean shuffleModeEnabled;

    public ShuffleModeNotifier(boolean shuffleModeEnabled) {
        this.shuffleModeEnabled = shuffleModeEnabled;
    }

    @Override
    public final void dispatch(LayoutListener layoutListener) {
        layoutListener.onShuffleModeChanged(shuffleModeEnabled);
    }
}
