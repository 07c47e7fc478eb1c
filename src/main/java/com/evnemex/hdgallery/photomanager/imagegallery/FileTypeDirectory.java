/*
 * Describes the file-type component, reporting the fixed name "File Type" and a tag-name table
 * built once in the static initializer.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;

public final class FileTypeDirectory
        extends BaseComponent {
    /**
     * Shared by every instance and returned directly by getTagNames, so a caller that modifies it
     * changes it for all users.
     */
    public static final HashMap tagNames;

    static {
        HashMap<Integer, String> hashMap;
        tagNames = hashMap = new HashMap<Integer, String>();
        // Each call passes two of the four names with the ints beside them, together covering 1 to
        // 4.
        ErrorFactory.putEntries(1, hashMap, "Detected File Type Name", 2, "Detected File Type Long Name");
        ErrorFactory.putEntries(3, hashMap, "Detected MIME Type", 4, "Expected File Name Extension");
    }

    @Override
    public final String getName() {
        return "File Type";
    }

    @Override
    public final HashMap getTagNames() {
        return tagNames;
    }
}
