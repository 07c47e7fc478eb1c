package com.evnemex.hdgallery.photomanager.imagegallery;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;

/**
 * Posted on EventBus when media were added to a vault album; album is that album (null or an
 * empty id means "reload all albums").
 */
public class AlbumChangedEvent {
    public AlbumModel album;
}
