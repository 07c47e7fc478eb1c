/*
 * Opens an input stream for a URI string, throwing IOException on failure.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.io.InputStream;

public interface UriStreamOpener {

    InputStream openStream(String uri) throws IOException;
}
