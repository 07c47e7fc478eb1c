package com.evnemex.hdgallery.photomanager.imagegallery;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.ItemModel;

import java.util.ArrayList;

/**
 * Told which items (albums or media) an action of MediaActionManager has handled.
 */
public interface ResultListener {
    void onResultItems(ArrayList<ItemModel> list);
}
