/*
 * Empty interface declaring no methods, so implementing it adds no behavior.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface GalleryItemMarker {
}
