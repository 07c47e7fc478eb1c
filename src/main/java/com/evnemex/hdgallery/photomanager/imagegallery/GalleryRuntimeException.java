/*
 * Unchecked Android runtime exception that only passes its message to the parent class.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.util.AndroidRuntimeException;

public final class GalleryRuntimeException extends AndroidRuntimeException {
    public GalleryRuntimeException(String message) {
        super(message);
    }
}
