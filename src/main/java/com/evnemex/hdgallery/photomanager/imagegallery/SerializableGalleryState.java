/*
 * Serializable subclass of GalleryStateBase that adds no fields or methods of its own.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public final class SerializableGalleryState extends GalleryStateBase implements Serializable {
}
