/*
 * Receives start and stop notifications, each naming the source that changed.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface StateListener2 {
    void onStarted(StateSource source);

    void onStopped(StateSource source);
}
