/*
 * Serializable record of a file's path, MIME type, media type, count, size, modification time and
 * hidden flag.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public final class FileInfo implements Serializable {
    public String path;
    public String mimeType;
    public int mediaType;
    public int count;
    public long size;
    public long dateModified;
    public boolean isHidden;
}
