/*
 * Abstract class with no members, so subclasses gain only Object's behaviour.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class ImageGalleryBase {
}
