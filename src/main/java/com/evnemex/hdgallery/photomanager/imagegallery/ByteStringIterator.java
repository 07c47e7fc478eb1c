/*
 * Walks a BytesValue from its first byte to its last and boxes each one as a Byte. The size is
 * captured once at construction, and removal is not supported.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteStringIterator implements Iterator {
    public final BytesValue byteString;
    public int position = 0;
    public final int limit;

    public ByteStringIterator(BytesValue byteString) {
        this.byteString = byteString;
        this.limit = byteString.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public final Object next() {
        int i = this.position;
        if (i >= this.limit) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        // Uses internalByteAt because the check above already proves that position is below limit.
        return Byte.valueOf(this.byteString.internalByteAt(i));
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
