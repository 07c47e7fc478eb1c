package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * EventBus event: the media in the content resolver changed.
 */
public final class ContentChangedEvent {
}
