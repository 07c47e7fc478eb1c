/*
 * Wraps any throwable as an IOException; for example, a NullPointerException with no message reads
 * "Unexpected NullPointerException: null".
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public final class UnexpectedIOException extends IOException {
    public UnexpectedIOException(Throwable th) {
        super("Unexpected " + th.getClass().getSimpleName() + ": " + th.getMessage(), th);
    }
}
