/*
 * I/O exception that passes its message and its IOException cause straight to BaseIoException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public class LoadIoException extends BaseIoException {
    public LoadIoException(String str, IOException iOException) {
        super(str, iOException);
    }
}
