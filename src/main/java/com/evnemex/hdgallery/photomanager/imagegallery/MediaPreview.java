package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Glide model of a video thumbnail: the media store id and the file path of the video.
 */
public final class MediaPreview {
    public String id;
    public String path;

    public MediaPreview() {
    }

    public MediaPreview(String id, String path) {
        this.id = id;
        this.path = path;
    }
}
