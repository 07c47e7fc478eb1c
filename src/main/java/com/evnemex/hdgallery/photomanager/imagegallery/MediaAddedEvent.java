package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Posted on EventBus when an edited copy was added to the open vault album; the album screen then
 * shows the cached list again.
 */
public class MediaAddedEvent {
}
