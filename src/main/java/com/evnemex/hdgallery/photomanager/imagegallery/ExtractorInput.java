/*
 * Declares an input, extending DataReader, that reads, peeks and skips bytes into arrays and
 * reports its position, peek position and length. Its read and peek variants return a boolean and
 * take a flag alongside the array range.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public interface ExtractorInput
        extends DataReader {
    void readFully(byte[] p0, int p1, int p2) throws IOException;

    boolean readFullyOrEnd(byte[] p0, int p1, int p2, boolean p3) throws IOException;

    boolean peekFullyOrEnd(byte[] p0, int p1, int p2, boolean p3) throws IOException;

    void skipFull(int p0) throws IOException;

    void resetPeekPosition();

    void advancePeekPosition(int p0) throws IOException;

    long getPosition();

    long getLength();

    long getPeekPosition();

    void setBuffer(int p0, int p1, byte[] p2) throws IOException;
}
