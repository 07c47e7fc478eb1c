package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * EXIF orientation of the image being edited: the tag value, the rotation it asks for in degrees
 * and the horizontal mirror factor (1 = none, -1 = mirrored).
 */
public class ExifInfo {
    public int orientation;
    public int exifDegrees;
    public int translation = 1;
}
