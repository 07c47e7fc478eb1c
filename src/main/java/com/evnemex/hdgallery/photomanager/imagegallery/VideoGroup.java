package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

/**
 * One group of identical videos: name is the lower-case extension, count the 1-based group
 * number, enabled the group checkbox. The first item is the copy that is kept.
 */
public final class VideoGroup {
    public boolean enabled;
    public String name;
    public int count;
    public ArrayList<FileInfo> items;
}
