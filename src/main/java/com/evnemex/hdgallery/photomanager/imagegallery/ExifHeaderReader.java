package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the orientation tag (0x0112) from an image stream. The stream is read but not closed.
 */
public final class ExifHeaderReader {
    public final InputStream stream;

    public ExifHeaderReader(InputStream stream) {
        this.stream = stream;
    }

    /**
     * 0 when the image carries no orientation or is not an EXIF-capable format.
     */
    public int readOrientation() throws IOException {
        ExifInterface exif = new ExifInterface(stream);
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
    }
}
