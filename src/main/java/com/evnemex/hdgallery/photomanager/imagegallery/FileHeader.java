/*
 * A holder for per-entry fields (name, comment, sizes, time, method, crc, flags, versions) on top
 * of BaseReader; the constructor only hands the DataReader to the superclass and sets none of
 * them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public final class FileHeader extends BaseReader {
    public String name;
    public String comment;
    public long uncompressedSize;
    public long compressedSize;
    public long time;
    public int method;
    public long crc;
    public int flags;
    public int versionNeeded;
    public int versionMadeBy;

    public FileHeader(DataReader dataReader) throws IOException {
        super(dataReader);
    }
}
