package com.evnemex.hdgallery.photomanager.imagegallery;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;

import java.util.ArrayList;

/**
 * Posted on EventBus when media left a vault album (deleted, moved away or moved out of the
 * vault): album is the album they left, list the media that are gone.
 */
public class AlbumDeletedEvent {
    public AlbumModel album;
    public ArrayList<MediaModel> list;
}
