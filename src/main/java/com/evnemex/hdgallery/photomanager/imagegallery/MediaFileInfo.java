/*
 * Mutable serializable holder for the descriptive fields of one media file, read and written
 * directly.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public final class MediaFileInfo implements Serializable {
    public long duration;
    public boolean enabled;
    public int index;
    public String mimeType;
    public String title;
    public long timestamp;
    public int count;
}
