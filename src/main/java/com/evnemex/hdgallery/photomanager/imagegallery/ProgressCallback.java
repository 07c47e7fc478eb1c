package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Progress of a running job: bytes of a file copy or move, or the turn of a wheel control, which
 * also reports its start.
 */
public interface ProgressCallback {
    void onProgress(float bytes);

    default void onStart() {
    }

    default void onScrollStarted() {
    }
}
