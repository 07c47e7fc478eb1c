package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Empty final class with no members, so it cannot be subclassed.
 */
public final class Placeholder {}
