/*
 * Holds one shared MediaRepository built from five short key strings.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class FieldKeys {
    public static final MediaRepository NAME_KEYS = MediaRepository.of("nm", "p", "s", "r", "hd");
}
