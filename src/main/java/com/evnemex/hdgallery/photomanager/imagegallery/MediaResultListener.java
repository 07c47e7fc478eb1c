package com.evnemex.hdgallery.photomanager.imagegallery;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;

import java.util.ArrayList;

/**
 * Told which media an action of MediaActionManager has handled (deleted, moved or copied).
 */
public interface MediaResultListener {
    void onResultMedias(ArrayList<MediaModel> list);
}
