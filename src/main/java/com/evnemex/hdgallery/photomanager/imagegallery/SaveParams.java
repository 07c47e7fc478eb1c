/*
 * Carries the settings for saving an image in final fields. These are the largest allowed width
 * and height, the compression format and quality, the file name and directory, and a callback
 * object.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;

public final class SaveParams {

    public final int maxWidth;

    public final int maxHeight;

    public final Bitmap.CompressFormat format;

    public final int quality;

    public final String fileName;

    public final String directory;

    public final IntTriple callback;

    public SaveParams(int maxWidth, int maxHeight, Bitmap.CompressFormat format, int quality, String fileName, String directory, IntTriple callback) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.format = format;
            this.quality = quality;
            this.fileName = fileName;
            this.directory = directory;
            this.callback = callback;
        }

}
