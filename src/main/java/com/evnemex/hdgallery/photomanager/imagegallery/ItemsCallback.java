/*
 * Callback that receives a whole list of loaded items in one call.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

public interface ItemsCallback {
    void onItemsLoaded(ArrayList items);
}
