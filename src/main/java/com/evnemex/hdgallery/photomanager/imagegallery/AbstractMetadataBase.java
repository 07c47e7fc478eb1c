/*
 * Declares an empty abstract base class with no fields or methods, serving only as a type to
 * extend.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class AbstractMetadataBase {}
