package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;

/**
 * Output settings of one crop: size limits (0 = none), format and quality, source and target
 * paths and the source's EXIF orientation.
 */
public class CropParameters {
    public final int maxResultWidth;
    public final int maxResultHeight;
    public final Bitmap.CompressFormat compressFormat;
    public final int compressQuality;
    public final String imageInputPath;
    public final String imageOutputPath;
    public final ExifInfo exifInfo;

    public CropParameters(int maxResultWidth, int maxResultHeight, Bitmap.CompressFormat compressFormat, int compressQuality,
                          String imageInputPath, String imageOutputPath, ExifInfo exifInfo) {
        this.maxResultWidth = maxResultWidth;
        this.maxResultHeight = maxResultHeight;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
        this.imageInputPath = imageInputPath;
        this.imageOutputPath = imageOutputPath;
        this.exifInfo = exifInfo;
    }
}
