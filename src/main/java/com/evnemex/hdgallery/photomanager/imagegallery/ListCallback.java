/*
 * Single-method callback that is handed a raw List of items.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List items);
}
