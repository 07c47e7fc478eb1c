/*
 * Abstract subclass of BaseComponent that adds no members of its own.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class AbstractGalleryBase extends BaseComponent {
}
