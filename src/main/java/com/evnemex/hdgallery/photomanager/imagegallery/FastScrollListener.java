package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Told when the user starts and stops dragging the fast-scroll thumb of an RvFastScroll.
 */
public interface FastScrollListener {
    void onFastScrollStart(FastScrollView fastScrollView);

    void onFastScrollStop(FastScrollView fastScrollView);
}
