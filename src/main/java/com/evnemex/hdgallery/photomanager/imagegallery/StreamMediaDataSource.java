/*
 * Adapts a seekable stream to Android's MediaDataSource for a media player. A cached position lets
 * consecutive reads skip seeking. A mismatched offset triggers a seek, and an IOException or a
 * negative read clears the cache so the next call seeks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public final SeekableByteOrderedInputStream source;
    /**
     * Offset the stream is believed to sit at; -1 means unknown.
     */
    public long position; 
    @Override
    public final long getSize() {
        // -1 reports the size as unknown.
        return -1L;
    }
    
    @Override
    public final void close() {  
    }
    
    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        if (size == 0) return 0;
        if (0L > position) return -1;
        try {
            if (this.position != position) {// if the media player calls back to get the data, check internal position!
                // For example, cached at 100 with 50 bytes available, a request at 150 or beyond
                // returns -1 without seeking.
                if (this.position >= 0 && position >= this.position + source.dataInputStream.available()) return -1;// end of stream
                source.seek(position);
                this.position = position;
            }
            int readSize = size > source.dataInputStream.available() ? source.dataInputStream.available() : size;
            int readBytes = source.read(buffer, offset, readSize);
            if (readBytes >= 0) {// update internal position
                this.position += readBytes;
                return readBytes;
            }
        } catch (IOException e) {
        }
        this.position = -1L;// position is no longer known
        return -1;
    }

    public StreamMediaDataSource(SeekableByteOrderedInputStream source) {
        super();
        this.source = source;
    }
}
