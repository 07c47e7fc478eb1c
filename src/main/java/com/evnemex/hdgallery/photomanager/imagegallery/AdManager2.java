package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * The name several screens use for AdConfig; its static state is AdConfig's.
 */
public final class AdManager2 extends AdConfig {
}
