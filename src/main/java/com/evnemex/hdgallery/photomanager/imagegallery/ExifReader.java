/*
 * Wraps one ExifInterface opened on a file path, so geotags and string tags can be read and
 * changed. Changes made with setAttribute reach the file only after saveAttributes is called.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * EXIF of one image file.
 */
public final class ExifReader {
    public final ExifInterface exif;

    public ExifReader(String path) throws IOException {
        this.exif = new ExifInterface(path);
    }

    /**
     * Latitude and longitude, or null without GPS tags.
     */
    public final double[] getLatLong() {
        return exif.getLatLong();
    }

    public final String getAttribute(String tag) {
        return exif.getAttribute(tag);
    }

    public final void setAttribute(String tag, String value) {
        exif.setAttribute(tag, value);
    }

    public final void saveAttributes() throws IOException {
        exif.saveAttributes();
    }
}
