package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SelectionHolder {

    /**
     * The album whose media changed (EventBus event of the album screens).
     */
    public Album album;
}
