/*
 * Holds a labeled entry's type code, count and offset in final fields. The three-argument
 * constructor stores -1 as the offset because no offset is supplied.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class EntryInfo {
    public final String label;
    public final int typeCode;
    public final int count;
    public final int offset;

    public EntryInfo(int typeCode, int count, int offset, String label) {
        this.label = label;
        this.typeCode = typeCode;
        this.count = count;
        this.offset = offset;
    }

    public EntryInfo(String label, int typeCode, int count) {
        this.label = label;
        this.typeCode = typeCode;
        this.count = count;
        this.offset = -1;
    }
}
