/*
 * Declares no members; EventDispatcher uses its instances as listener map keys.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ImageObserver {
}
