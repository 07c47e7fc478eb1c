/*
 * Throwable carrying only a message, and it skips stack capture so each construction stays cheap.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class GalleryException extends Throwable {

    @Override
    public final Throwable fillInStackTrace() {
      return this;//skips capturing the stack trace
    }
    
public GalleryException (String message) {
    super(message);
}
}
