/*
 * Empty abstract class with no fields or methods to inherit.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class GalleryItemBase {
}
