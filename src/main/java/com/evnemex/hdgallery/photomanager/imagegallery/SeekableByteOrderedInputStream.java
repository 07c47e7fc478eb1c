/*
 * Adds absolute seeking to a byte-ordered input stream. It marks the start of the data at
 * construction and resets to that mark when asked to move backwards.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedInputStream extends ByteOrderedInputStream {
    public SeekableByteOrderedInputStream(byte[] input) {
        super(input);
        // The Integer.MAX_VALUE read limit asks the stream to keep the start mark valid for as
        // many bytes as possible.
        this.dataInputStream.mark(Integer.MAX_VALUE);
    }

    public SeekableByteOrderedInputStream(InputStream input) {
        super(input);
        if (!input.markSupported()) {
            throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        } else {
            this.dataInputStream.mark(Integer.MAX_VALUE);
        }
    }

    // Seeking backwards rewinds to the marked start, then skips forward.
    public final void seek(long toSkip) throws IOException {
        int currentOffset = this.position;
        // Example: at position 10, seek(4) resets to the start and skips 4 bytes. At position 4,
        // seek(10) skips the remaining 6 bytes.
        if((long)currentOffset > toSkip) {
            this.position = 0;
            this.dataInputStream.reset();
        } else {
            toSkip -= (long)currentOffset;
        }

        this.skipFully((int)toSkip);
    }
}
