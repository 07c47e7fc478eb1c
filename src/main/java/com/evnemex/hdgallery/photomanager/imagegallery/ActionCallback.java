/*
 * Callback interface with a single hook that is invoked once an action has finished.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ActionCallback {
    void onActionComplete();
}
