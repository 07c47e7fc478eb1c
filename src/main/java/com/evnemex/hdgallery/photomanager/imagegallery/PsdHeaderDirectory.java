/*
 * Supplies the display name and tag-name table for a PSD header directory.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;

public final class PsdHeaderDirectory extends BaseComponent {

    public static final HashMap TAG_NAMES;

    static {
        // The table is filled once at class load: by two ErrorFactory.putEntries calls and then a
        // direct put of 5 → "Color Mode". getTagNameMap returns this one shared map, not a copy.
        HashMap hashMap = new HashMap();
        TAG_NAMES = hashMap;
        ErrorFactory.putEntries(1, TAG_NAMES, "Channel Count", 2, "Image Height");
        ErrorFactory.putEntries(3, TAG_NAMES, "Image Width", 4, "Bits Per Channel");
        TAG_NAMES.put(5, "Color Mode");
    }

    @Override
    public final String getName() {
        return "PSD Header";
    }

    @Override
    public final HashMap getTagNameMap() {
        return TAG_NAMES;
    }
}
