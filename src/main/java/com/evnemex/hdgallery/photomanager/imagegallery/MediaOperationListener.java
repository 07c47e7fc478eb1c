package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

/**
 * A screen told which of its media a delete, move or restore took away; the file tasks report
 * through onItemsLoaded.
 */
public interface MediaOperationListener extends ItemsCallback {
    void onItemsDeleted(ArrayList items);

    @Override
    default void onItemsLoaded(ArrayList items) {
        onItemsDeleted(items);
    }
}
