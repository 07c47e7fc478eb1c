/*
 * Closeable holder of several references. Closing it closes only the Stream held in handle, so
 * handle must already hold a Stream.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {

    public ViewRef handle;

    public ViewRef closed;

    public ViewRef buffer;

    public ResourceReader reader;

    public BundleImageSource stream;

    public ViewRef lock;

    @Override
    public final void close(){
        ((Stream) handle.get()).close();
    }
}
