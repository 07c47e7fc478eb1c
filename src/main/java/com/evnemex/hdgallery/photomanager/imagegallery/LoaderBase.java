/*
 * Declares an empty abstract base class, extended by LoaderManager.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class LoaderBase {
}
