/*
 * A final IllegalStateException subtype offering no-argument, message, and message-with-cause
 * constructors.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class AppStateException extends IllegalStateException {
    public AppStateException() {
    }

    public AppStateException(String message) {
        super(message);
    }

    public AppStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
