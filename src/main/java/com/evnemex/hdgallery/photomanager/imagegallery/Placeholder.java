package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Empty final class with no members, so it cannot be subclassed.
 * Has no fields or methods.
 */
public final class Placeholder {}
