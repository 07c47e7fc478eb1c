package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Byte progress of a file copy or move.
 */
public interface ProgressCallback {
    void onProgress(float bytes);
}
