package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * What a PullBackFrame tells its screen: the pull started (onDismissed), went far enough to close
 * (onBackClicked), or was let go early (onCancelled).
 */
public interface PullCallback {
    void onDismissed();

    void onBackClicked();

    void onCancelled();
}
