/*
 * Reports a fixed display name for Adobe JPEG metadata and hands out one static tag-name map,
 * which the static initializer fills once when the class loads.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;

public final class AdobeJpegDescriptor extends BaseComponent {

    public static final HashMap tagNameMap;

    static {
        tagNameMap = new HashMap();
        StringConcatHelper.put(0, tagNameMap, "DCT Encode Version", 1, "Flags 0");
        StringConcatHelper.put(2, tagNameMap, "Flags 1", 3, "Color Transform");
    }

    @Override
    public final String getName() {
        return "Adobe JPEG";
    }

    @Override
    public final HashMap getTagNames() {
        return tagNameMap;
    }
}
