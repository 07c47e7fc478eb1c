/*
 * Immutable holder for a file path with its size and last-modified value, all set once by the
 * constructor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class FileRecord {
    public final String path;
    public final long size;
    public final long lastModified;

    public FileRecord(String path, long size, long lastModified) {
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
    }
}
