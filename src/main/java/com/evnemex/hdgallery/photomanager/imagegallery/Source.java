/*
 * A closable byte source that reads into a Buffer and exposes a Timeout.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Closeable;

public interface Source extends Closeable {
    Timeout getSource();

    long read(Buffer sink, long byteCount);
}
