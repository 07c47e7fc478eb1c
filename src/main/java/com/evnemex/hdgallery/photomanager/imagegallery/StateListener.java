/*
 * Receives start, stop and pause notifications through three no-argument callbacks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface StateListener {
    void onStart();
    void onStop();
    void onPause();
}
