/*
 * LoadIoException subtype built from a message and an IOException cause, both handed to the
 * superclass.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public final class WrappedIOException extends LoadIoException {
    public WrappedIOException(String str, IOException iOException) {
        super(str, iOException);
    }
}
