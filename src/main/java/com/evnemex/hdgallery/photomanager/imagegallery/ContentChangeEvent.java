package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * EventBus event of the vault screens: the media in the content resolver changed.
 */
public final class ContentChangeEvent {
}
