/*
 * IOConsumer that forwards each accepted value, together with the stream given at construction, to
 * a static helper of UncheckedFilterOutputStream; kind picks which helper.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.UncheckedFilterOutputStream;

public final class StreamWriteConsumer implements IOConsumer {
    public final int kind;
    public final UncheckedFilterOutputStream stream;

    @Override
    public final void accept(Object param) throws IOException {
        // Kind 0 expects an Integer and passes it to OooOoOO; any other kind expects a byte[] for
        // OooO0oO, and a value of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                int value = (Integer) param;
                UncheckedFilterOutputStream.OooOoOO(this.stream, value);
                break;
            default:
                UncheckedFilterOutputStream.OooO0oO(this.stream, (byte[]) param);
                break;
        }
    }

    public StreamWriteConsumer(UncheckedFilterOutputStream uncheckedFilterOutputStream, int i) {
        this.kind = i;
        this.stream = uncheckedFilterOutputStream;
    }
}
