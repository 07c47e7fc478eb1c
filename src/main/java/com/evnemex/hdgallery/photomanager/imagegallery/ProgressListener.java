/*
 * Callback reporting float progress with a chunk index, state codes and a total count.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ProgressListener {
    void onProgressChanged(float progress, int chunkIndex);

    void onStateChanged(int state);

    void onCountChanged(int total);
}
