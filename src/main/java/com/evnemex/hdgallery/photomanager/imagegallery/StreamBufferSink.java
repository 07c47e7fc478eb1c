/*
 * TrackOutput that drops format and sample metadata and reads payload bytes into a reused scratch
 * buffer. Skips go straight to the supplied scratch object.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.EOFException;
import java.io.IOException;

// Consumes incoming sample data without keeping it.
public final class StreamBufferSink implements TrackOutput {

    /**
     * Overwritten on every read; its 4096-byte length caps how much one read call takes.
     */
    public final byte[] buffer = new byte[4096];

    @Override
    public void format(Format format) {

    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata cryptoData) {

    }

    @Override
    public int read(DataReader2 input, int length, boolean allowEndOfInput) throws IOException {
        // A request for 10000 bytes reads at most 4096, so callers must keep calling read for the
        // rest.
        int size = Math.min(buffer.length, length);
        int read = input.read(buffer, 0, size);
        // End of input returns -1 only when allowEndOfInput is true; otherwise it throws
        // EOFException.
        if (read == -1) {
            if(!allowEndOfInput){
                throw new EOFException();
            }
            return -1;
        }
        return read;
    }

    @Override
    public void skip(int length, ByteScratch scratch) {
        scratch.skipBytes(length);
    }
}
