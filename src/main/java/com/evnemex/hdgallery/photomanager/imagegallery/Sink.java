/*
 * Declares a contract to reset state and to close, where closing may throw IOException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public interface Sink {
    void reset();
    void close() throws IOException;
}
