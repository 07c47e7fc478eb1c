package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * A row of the database that names a file by its id.
 */
public class MediaObject {
    public String id;
    public String filePath;
}
