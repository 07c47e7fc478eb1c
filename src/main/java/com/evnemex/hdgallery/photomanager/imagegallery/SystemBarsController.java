package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Hides the status and navigation bars through androidx WindowInsetsControllerCompat.
 */
public final class SystemBarsController {
    public final WindowInsetsControllerCompat controller;

    public SystemBarsController(WindowInsetsControllerCompat controller) {
        this.controller = controller;
    }

    public void hideStatusBars() {
        controller.hide(WindowInsetsCompat.Type.statusBars());
    }

    public void hideNavigationBars() {
        controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * 1 is BEHAVIOR_SHOW_BARS_BY_SWIPE (bars come back on a swipe from the edge).
     */
    public void setSystemBarsBehavior(int behavior) {
        controller.setSystemBarsBehavior(behavior);
    }
}
