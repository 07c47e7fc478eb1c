/*
 * Static helpers for map fields held as FreezableMap: computing their encoded size, merging one
 * map into another, and freezing a map once it is built. Arguments arrive as Object and are cast,
 * so a wrong type throws ClassCastException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Map;

public final class MapHelper {
    /**
     * Each entry counts as the field-i tag, a varint length prefix and the entry body from
     * MapEntryCodec; a 10-byte body adds tagSize(i) + varint32Size(10) + 10. An empty map returns
     * 0.
     */
    public static int computeMapFieldSize(int i, Object obj, Object obj2) {
        FreezableMap freezableMap = (FreezableMap) obj;
        MapEntryCodec mapEntryCodec = (MapEntryCodec) obj2;
        int i2 = 0;
        if (!freezableMap.isEmpty()) {
            for (Map.Entry entry : freezableMap.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Throws NullPointerException if the codec is null, but only once there is an
                // entry to size.
                mapEntryCodec.getClass();
                int computeTagSize = WireSizes.tagSize(i);
                int computeEntrySize = MapEntryCodec.computeEntrySize(mapEntryCodec.codec, key, value);
                i2 += WireSizes.varint32Size(computeEntrySize) + computeEntrySize + computeTagSize;
            }
        }
        return i2;
    }
    /**
     * Returns the target untouched when other is empty; otherwise a frozen target is replaced by a
     * writable copy, so frozen maps such as EMPTY are not written, and the caller must keep the
     * returned map. Entries of other overwrite equal keys.
     */
    public static FreezableMap mergeMaps(Object obj, Object obj2) {
        FreezableMap freezableMap = (FreezableMap) obj;
        FreezableMap other = (FreezableMap) obj2;
        if (!other.isEmpty()) {
            if (!freezableMap.mutable) {
                freezableMap = freezableMap.mutableCopy();
            }
            freezableMap.checkMutable();
            if (!other.isEmpty()) {
                freezableMap.putAll(other);
            }
        }
        return freezableMap;
    }
    /**
     * After this every put, putAll, remove or clear throws; mergeMaps copes by working on a
     * mutableCopy.
     */
    public static void freeze(Object obj) {
        ((FreezableMap) obj).mutable = false;
    }
}
