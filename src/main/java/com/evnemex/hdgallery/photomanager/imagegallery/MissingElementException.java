/*
 * A final NoSuchElementException that can only be built with a message.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.NoSuchElementException;

public final class MissingElementException extends NoSuchElementException {
    public MissingElementException(String message) {
        super(message);
    }
}
