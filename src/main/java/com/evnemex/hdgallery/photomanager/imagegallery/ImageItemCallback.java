/*
 * Hooks for reporting a task's start, float progress and finish.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ImageItemCallback {
    void onStart();

    void onFinish();

    void onProgress(float f);
}
