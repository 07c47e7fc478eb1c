/*
 * Supplies display names for the four metadata tag ids 101 through 104 by filling a map the caller
 * provides.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;

public abstract class MetadataKeys extends MetadataDirectory {
    // Registers two tag names per call.
    public static void populateNames(HashMap hashMap) {
        MapHelper.putPair(101, hashMap, "Creation Time", 102, "Modification Time");
        MapHelper.putPair(103, hashMap, "Duration", 104, "ISO 639-2 Language Code");
    }
}
