package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

/**
 * Receives the results of AlbumLoader on the main thread: a list of AlbumModel (mode 1) or of
 * MediaModel (mode 5).
 */
public interface DataChangeListener {
    void onLoadStart();

    void onLoadCompleted(ArrayList<?> list);
}
