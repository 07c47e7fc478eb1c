/*
 * Counts XMP properties and stores the count under tag 0xFFFF. countXmpValues keeps the reader,
 * iterates with option 512 set, and counts the entries whose first field is non-null. The count is
 * stored with setInt; when iterate throws CodedException the method returns without storing
 * anything.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;
import java.util.Iterator;

public final class XmpDirectory extends BaseComponent {

    public static final int TAG_COUNT = 0xFFFF;

    public static final HashMap<Integer, String> tagNames = new HashMap<>();

    static {
        tagNames.put(TAG_COUNT, "XMP Value Count");

    }

    public XmpReader reader;

    @Override
    public final String getName() {
        return "";
    }

    @Override
    public final HashMap<Integer, String> getTagNameMap() {
        return tagNames;
    }

    {
        // Each instance gets a DirectoryDescriptor with code 6 when it is constructed.
        this.descriptor = new DirectoryDescriptor(6, this);
    }

    public final void countXmpValues(final XmpReader reader) {
        this.reader = reader;
        Options2 properties;
        try {
            TextureModeSelector options = new TextureModeSelector(1, (byte) 0);
            options.setOption(512, true);
            properties = this.reader.iterate(null, options);
        } catch (CodedException e) {
            return;
        }

        int count = 0;
        Iterator iterator = properties.iterator;

        while (iterator.hasNext()) {
            Object next = iterator.next();
            StringPair prop = (StringPair) next;
            if (prop.first != null) {
                ++count;
            }
        }

        // 65535 is the same key as TAG_COUNT.
        this.setInt(65535, count);

    }

}
