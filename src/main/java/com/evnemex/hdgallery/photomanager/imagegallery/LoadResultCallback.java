package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Receives a load result together with its layout listener.
 */
public interface LoadResultCallback {
    void onResult(LayoutListener0 layoutListener0, LoadResult result);
}
