package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Kind of a Model.MediaModel. Parcelled by name.
 */
public enum MediaType2 {
    PHOTO,
    VIDEO
}
