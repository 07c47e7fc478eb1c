/*
 * Holds a map from preference keys to values, with a flag that guards writes. Byte arrays are
 * copied when stored by set and again when read through get or asMap, so callers never share the
 * stored arrays. Sets are stored wrapped read-only. Every write goes through assertMutable, which
 * throws once the AtomicBoolean held by mutableState is true. equals and hashCode compare byte
 * arrays by content rather than by identity, so the two stay consistent with each other.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PreferencesState {
    public final Map preferences;
    /**
     * Its target is read as an AtomicBoolean; when that is true, set throws.
     */
    public final PreferencesStateParser mutableState;

    public final Map asMap() {
        Iterable iterable = (Iterable) this.preferences.entrySet();
        // Capacity comes from MapUtils.mapCapacity on the entry count and is raised to at least
        // 16.
        int capacity = MapUtils.mapCapacity(IterableUtils.collectionSizeOrDefault(iterable));
        Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Object value = ((Map.Entry) next).getValue();
            // Byte arrays are copied so callers cannot mutate stored values.
            if (value instanceof byte[]) {
                byte[] bArr = (byte[]) value;
                value = Arrays.copyOf(bArr, bArr.length);
                NullChecks.checkNotNullExpressionValue(value, "copyOf(this, size)");
            }
            // The LinkedHashMap keeps insertion order, so the result iterates in the backing map's
            // order.
            PreferenceEntry preferenceEntry = new PreferenceEntry(((Map.Entry) next).getKey(), value);
            linkedHashMap.put(preferenceEntry.key, preferenceEntry.value);
        }
        // The returned map is read-only; only array values are copied, and all other values are
        // the same objects held in the backing map.
        Map unmodifiableMap = Collections.unmodifiableMap(linkedHashMap);
        NullChecks.checkNotNullExpressionValue(unmodifiableMap, "unmodifiableMap(map)");
        return unmodifiableMap;
    }

    public final void assertMutable() {
        if (((AtomicBoolean) this.mutableState.target).get()) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    public final Object get(PreferenceKey preferenceKey) {
        NullChecks.checkNotNullParameter(preferenceKey, "key");
        // A missing key gives null; an array comes back as a fresh copy, so changing the result
        // leaves the stored value intact.
        Object obj = this.preferences.get(preferenceKey);
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            obj = Arrays.copyOf(bArr, bArr.length);
            NullChecks.checkNotNullExpressionValue(obj, "copyOf(this, size)");
        }
        return obj;
    }

    public final void set(PreferenceKey preferenceKey, Object obj) {
        NullChecks.checkNotNullParameter(preferenceKey, "key");
        assertMutable();
        Map map = this.preferences;
        // A null value removes the key rather than storing null, so a later get returns null
        // either way.
        if (obj == null) {
            assertMutable();
            map.remove(preferenceKey);
            return;
        }
        if (obj instanceof Set) {
            // The set is passed through CollectionUtils.toSet and then wrapped read-only, so
            // nobody can add or remove elements through the stored reference.
            Set unmodifiableSet = Collections.unmodifiableSet(CollectionUtils.toSet((Set) obj));
            NullChecks.checkNotNullExpressionValue(unmodifiableSet, "unmodifiableSet(set.toSet())");
            map.put(preferenceKey, unmodifiableSet);
        } else if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
            NullChecks.checkNotNullExpressionValue(copyOf, "copyOf(this, size)");
            map.put(preferenceKey, copyOf);
        } else {
            map.put(preferenceKey, obj);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PreferencesState)) {
            return false;
        }
        Map map = ((PreferencesState) obj).preferences;
        Map map2 = this.preferences;
        // The same backing map on both sides is equal without comparing entries.
        if (map == map2) {
            return true;
        }
        if (map.size() != map2.size()) {
            return false;
        }
        Map map3 = ((PreferencesState) obj).preferences;
        Set<Map.Entry> entrySet = map3.entrySet();
        // The sizes already match, so an empty map on the other side means both are empty.
        if (entrySet.isEmpty()) {
            return true;
        }
        for (Map.Entry entry : entrySet) {
            Object obj2 = map2.get(entry.getKey());
            // A key that is absent here, or mapped to null, makes the states unequal.
            if (obj2 == null) {
                return false;
            }
            Object value = entry.getValue();
            // Arrays are compared element by element: two distinct arrays that both hold {1, 2}
            // count as equal.
            if (value instanceof byte[]) {
                if (!(obj2 instanceof byte[])) {
                    return false;
                }
                if (!Arrays.equals((byte[]) value, (byte[]) obj2)) {
                    return false;
                }
            } else if (!NullChecks.areEqual(value, obj2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Set<Map.Entry> entrySet = this.preferences.entrySet();
        int i = 0;
        for (Map.Entry entry : entrySet) {
            Object value = entry.getValue();
            // Only value hashes are summed and keys are ignored; arrays are hashed by content to
            // match how equals compares them.
            i += value instanceof byte[] ? Arrays.hashCode((byte[]) value) : value.hashCode();
        }
        return i;
    }

    @Override
    public final String toString() {
        Set entrySet = this.preferences.entrySet();
        // Entries are joined with a comma and newline inside braces, and EntryFormatter formats
        // each one.
        return CollectionUtils.joinToString(entrySet, ",\n", "{\n", "\n}", EntryFormatter.ENTRY_FORMATTER, 24);
    }

    public PreferencesState(Map map, boolean z) {
        NullChecks.checkNotNullParameter(map, "preferencesMap");
        this.preferences = map;
        // The boolean goes to PreferencesStateParser, whose target assertMutable reads.
        this.mutableState = new PreferencesStateParser(z);
    }

    public PreferencesState(boolean z) {
        // Starts from an empty LinkedHashMap, so iteration follows insertion order.
        this(new LinkedHashMap(), z);
    }
}
