/*
 * Checked exception that carries a message and, optionally, the cause behind it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ImageParseException extends Exception {
    public ImageParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public ImageParseException(String message) {
        super(message);
    }
}
