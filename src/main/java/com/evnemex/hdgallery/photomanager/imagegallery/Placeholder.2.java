package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Has no fields or methods.
 */
public final class Placeholder {
}
