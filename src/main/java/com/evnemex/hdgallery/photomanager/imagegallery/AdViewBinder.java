package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * The name the album screen and the ad loaders use for AdManager; its static state is
 * AdManager's.
 */
public final class AdViewBinder extends AdManager {
}
