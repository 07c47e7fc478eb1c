/*
 * Single-method callback that is handed an Exception.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ErrorCallback {
    void onError(Exception exception);
}
