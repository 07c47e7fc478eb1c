/*
 * Declares an abstract subclass of AbstractGalleryBase that adds no members.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class AbstractBaseWrapper extends AbstractGalleryBase {

}
