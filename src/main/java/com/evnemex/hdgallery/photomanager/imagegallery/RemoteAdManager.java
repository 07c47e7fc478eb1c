package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * The name several screens use for AdCache; its static state is AdCache's.
 */
public abstract class RemoteAdManager extends AdCache {
}
