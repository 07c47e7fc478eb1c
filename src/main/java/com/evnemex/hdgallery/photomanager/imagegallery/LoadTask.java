package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Work for BackgroundTaskRunner: onLoadStart and onLoadCompleted run on the main thread, doLoad on
 * a worker thread in between.
 */
public interface LoadTask {
    Object doLoad();

    void onLoadCompleted(Object o);

    void onLoadStart();
}
