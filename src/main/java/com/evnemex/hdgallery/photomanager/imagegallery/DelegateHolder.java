/*
 * Holds one mutable MediaItem reference in the public cachedValue field.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class DelegateHolder {
    public MediaItem cachedValue;
}
