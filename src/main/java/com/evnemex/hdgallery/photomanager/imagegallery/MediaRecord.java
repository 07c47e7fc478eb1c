/*
 * Holds one record: an id, a label, a creation time, two fixed ints and a TreeMap that iterates in
 * key order. lastUpdated starts at 0 and, with status and values, may change.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.TreeMap;

public final class MediaRecord {
    public final String id;
    public final String label;
    public final long created;
    public long lastUpdated;
    public int status;
    public final int firstValue;
    public final int secondValue;
    public int[] values;
    public final TreeMap entries;

    public MediaRecord(String str, String str2, long j, int i, int i2, int i3, int[] iArr, TreeMap treeMap) {
        this.id = str;
        this.label = str2;
        this.created = j;
        this.lastUpdated = 0L;
        this.status = i;
        this.firstValue = i2;
        this.secondValue = i3;
        this.values = iArr;
        this.entries = treeMap;
    }
}
