/*
 * Pairs a storage path with a title. Both start null until they are set, and neither setter
 * validates its input.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Model;

public class StorageModel {
    public String smPath;
    public String smTitle;

    public String getPath() {
        return this.smPath;
    }

    public String getTitle() {
        return this.smTitle;
    }

    public void setPath(String path) {
        this.smPath = path;
    }

    public void setTitle(String title) {
        this.smTitle = title;
    }

}
