/*
 * Insertion-ordered map with a freeze flag: put, putAll, remove and clear call checkMutable first
 * and throw UnsupportedOperationException once mutable is false. Keys and values may not be null,
 * and byte-array values are compared and hashed by content, not identity. EMPTY is a shared frozen
 * instance. Callers that need to write to a frozen map take mutableCopy and keep the returned map,
 * and MapHelper.freeze clears the flag when building is done.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FreezableMap extends LinkedHashMap<Object, Object> {
    /**
     * Built by the no-arg constructor, which sets mutable to true, so the static block must run
     * afterwards to freeze it.
     */
    public static final FreezableMap EMPTY = new FreezableMap();
    public boolean mutable;
    static  {
        EMPTY.mutable = false;
    }
    public FreezableMap() {
        this.mutable = true;
    }


    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }
    public final void clear() {
        this.checkMutable();
        super.clear();
    }
    /**
     * An empty map returns the immutable Collections.emptySet() rather than the live entry set.
     */
    public final Set<Map.Entry<Object, Object>> entrySet() {
        Set entrySet;
        if (this.isEmpty()) {
            entrySet = Collections.emptySet();
        } else {
            entrySet = super.entrySet();
        }

        return (Set<Map.Entry<Object, Object>>) entrySet;
    }
    /**
     * Equal when the other map has the same size and every key is present with an equal value;
     * value is not null here because put and putAll reject nulls. Two maps that each map "k" to
     * separate arrays {1, 2} compare equal.
     */
    public final boolean equals(Object object) {
        if (!(object instanceof Map)) {
            return false;
        }
        Map map = (Map)object;
        if (this == map) {
            return true;
        }
        if (this.size() != map.size()) {
            return false;
        }
        Iterator<Map.Entry<Object, Object>> iterator = this.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, Object> entry = iterator.next();
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object value2 = map.get(entry.getKey());
            // byte arrays compare by content
            boolean same = value instanceof byte[] && value2 instanceof byte[]
                    ? Arrays.equals((byte[]) value, (byte[]) value2)
                    : value.equals(value2);
            if (!same) {
                return false;
            }
        }
        return true;
    }
    /**
     * Sums key hash XOR value hash over all entries, so the result does not depend on iteration
     * order, and byte arrays hash by content to stay consistent with equals.
     */
    public final int hashCode() {
        int i = 0;
        for (Map.Entry<Object, Object> entry : this.entrySet()) {
            i += this.hashCodeForObject(entry.getKey()) ^ this.hashCodeForObject(entry.getValue());
        }
        return i;
    }
    private int hashCodeForObject(Object obj) {
        if (obj instanceof byte[]) {
            // byte arrays hash by content
            byte[] bytes = (byte[]) obj;
            int length = bytes.length;
            int hash = length;
            for (int i = 0; i < length; i++) {
                hash = hash * 31 + bytes[i];
            }
            // Example: {1, 2} starts at 2, then 2*31+1 = 63, then 63*31+2 = 1955; an empty array
            // gives 0, which is returned as 1.
            return hash == 0 ? 1 : hash;
        }
        return obj.hashCode();
    }
    /**
     * An empty source yields a fresh writable map; otherwise entries are copied through the Map
     * constructor, which leaves mutable false, so the flag has to be set after.
     */
    public final FreezableMap mutableCopy() {
        if (this.isEmpty()) {
            return new FreezableMap();
        }
        FreezableMap freezableMap = new FreezableMap((Map)this);
        freezableMap.mutable = true;
        return freezableMap;
    }
    public final Object put(Object obj, Object obj2) {
        this.checkMutable();
        // null keys and values are rejected
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }
    public final void putAll(Map map) {
        this.checkMutable();
        // Every key and value is checked before super.putAll runs, so a null anywhere throws
        // NullPointerException with nothing inserted.
        for (Object next : map.keySet()) {
            next.getClass();
            map.get(next).getClass();
        }
        super.putAll(map);
    }
    public final Object remove(Object obj) {
        this.checkMutable();
        return super.remove(obj);
    }
    /**
     * Does not touch mutable, so a map built here starts frozen.
     */
    public FreezableMap(Map<?, ?> map) {
        super(map);
    }
}
