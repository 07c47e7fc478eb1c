/*
 * Holds one shared MediaRepository built from five fixed short keys.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class ParamKeys {
    public static final MediaRepository KEYS = MediaRepository.of("nm", "p", "s", "hd", "d");
}
