/*
 * Replays one integer player setting to a LayoutListener. Mode 0 passes it to onRepeatModeChanged,
 * and any other mode passes the same value to onPlaybackStateChanged. The constructor takes the
 * value before the mode.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class RepeatModeNotifier implements ErrorHandler {
    public final int mode;
    public final int repeatMode;

    public RepeatModeNotifier(int repeatMode, int mode) {
        this.mode = mode;
        this.repeatMode = repeatMode;
    }

    @Override
    public final void dispatch(LayoutListener layoutListener) {
        switch (mode) {
            case 0:
                layoutListener.onRepeatModeChanged(repeatMode);
                break;

            default:
                layoutListener.onPlaybackStateChanged(repeatMode);
                break;
        }
    }
}
