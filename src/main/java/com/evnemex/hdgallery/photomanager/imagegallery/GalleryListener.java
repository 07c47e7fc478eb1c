/*
 * Declares no members, so implementing it adds only the type.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface GalleryListener {
}
