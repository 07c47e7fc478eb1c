package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * All fields are final and set only by the constructor. No argument is checked, so the strings and
 * kind may be null.
 */
public final class RecordInfo {
    public final int count;
    public final String description;
    public final String id;
    public final RecordKind kind;
    public final String path;
    public final String subtitle;
    public final String thumbnailUrl;
    public final String title;
    public final String url;

    public RecordInfo(String id, String title, String subtitle, String description, RecordKind kind, String url, String thumbnailUrl, String path, int count) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.kind = kind;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.path = path;
        this.count = count;
    }
}
