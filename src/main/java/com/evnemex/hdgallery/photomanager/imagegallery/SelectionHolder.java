package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SelectionHolder {

    /**
     * Public and mutable; it stays null until something assigns it.
     */
    public AlbumInfo selection;
}
