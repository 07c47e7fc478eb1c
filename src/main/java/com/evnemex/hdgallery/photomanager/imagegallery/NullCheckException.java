/*
 * A NullPointerException that carries only the given message and adds nothing else.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class NullCheckException extends NullPointerException {
    public NullCheckException(String message) {
        super(message);
    }
}
