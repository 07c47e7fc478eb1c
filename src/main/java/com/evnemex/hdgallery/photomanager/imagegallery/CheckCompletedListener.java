package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Told when ViewCheckTask has looked at the laid-out window.
 */
public interface CheckCompletedListener {
    void onCheckCompleted();
}
