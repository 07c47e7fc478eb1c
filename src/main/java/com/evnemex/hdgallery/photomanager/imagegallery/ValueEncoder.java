/*
 * Writes one value into an EncodingContext, with its type fixed by the kind given at construction.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public final class ValueEncoder implements Encoder {

    public final int kind;

    public ValueEncoder(int i) {
        this.kind = i;
    }

    // Kind 0 encodes a String, any other kind a Boolean
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A value that does not match the kind's type fails with a ClassCastException, and so does
        // a context that is not an EncodingContext.
        switch (this.kind) {
            case 0:
                ((EncodingContext) obj2).add((String) obj);
                return;
            default:
                ((EncodingContext) obj2).add(((Boolean) obj).booleanValue());
                return;
        }
    }
}
