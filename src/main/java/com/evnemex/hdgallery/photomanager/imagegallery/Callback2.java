/*
 * Receives the outcome of a Call, which is either a Response or the Throwable that ended it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Callback2 {
    void onResponse(Call call, Response response);

    void onFailure(Call call, Throwable t);
}
