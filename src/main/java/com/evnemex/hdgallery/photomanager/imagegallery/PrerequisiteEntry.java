/*
 * Holds a name and a prerequisite id; only the id is checked for null, and the name may be null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class PrerequisiteEntry {
    public final String name;
    public final String prerequisiteId;

    public PrerequisiteEntry(String name, String prerequisiteId) {
        MediaFiles.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.name = name;
        this.prerequisiteId = prerequisiteId;
    }
}
