/*
 * Display listener that calls the refresher whenever display 0 changes. Added or removed displays
 * are ignored, and the stored DisplayManager is not read by any of these callbacks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.hardware.display.DisplayManager;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final DisplayRefresher refresher;
    public final DisplayManager displayManager;

    public DisplayChangeListener(final DisplayRefresher refresher, final DisplayManager displayManager) {
        this.refresher = refresher;
        this.displayManager = displayManager;
    }

    /*  Listens to display configuration change events */
    @Override
    public final void onDisplayAdded(final int displayId) {}

    @Override
    public final void onDisplayChanged(final int displayId) {
        // Id 0 is Display.DEFAULT_DISPLAY, so changes on secondary displays trigger nothing.
        if (displayId == 0) this.refresher.refresh();
    }

    @Override
    public final void onDisplayRemoved(final int displayId) {}
}
