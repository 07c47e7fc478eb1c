package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * One geotagged photo of a place: its file path and where it was taken. Plain fields, so Gson can
 * carry a place's list to MapImageListActivity as JSON.
 */
public class ImageItem {
    public String path;
    public double latitude;
    public double longitude;

    public ImageItem() {
    }
}
