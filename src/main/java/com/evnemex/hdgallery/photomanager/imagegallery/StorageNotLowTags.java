/*
 * The static initializer builds a tag for "StorageNotLowTracker" and checks it is non-null, but
 * keeps no reference to it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class StorageNotLowTags {
    public static final int DEFAULT_FLAGS = 0;

    static {
        String tagInfo = Clock2.createTag("StorageNotLowTracker");
        NullChecks.checkExpressionValue(tagInfo, "tagWithPrefix(\"StorageNotLowTracker\")");
    }
}
