/*
 * Declares no methods; EglConfigChooser implements it as a plain marker type.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface EglConfigFilter {
}
