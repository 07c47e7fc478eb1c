/*
 * Shared single instance of a keyed store that adds nothing of its own.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class CropDefaults extends KeyedStore {
    public static final CropDefaults INSTANCE = new CropDefaults();

}
