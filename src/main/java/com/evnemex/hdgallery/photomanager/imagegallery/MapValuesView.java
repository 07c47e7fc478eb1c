/*
 * Live collection of an IndexedMap's values: contains, isEmpty, size and clear go straight to the
 * backing map, and removals delete the matching entries from it. Adding always throws
 * UnsupportedOperationException. remove, removeAll and retainAll call the backing map's
 * checkMutable first, so a frozen map rejects them even when nothing would match.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection<Object> implements Collection<Object>, ReadOnlyMarker {
    public final IndexedMap backing;
    public MapValuesView(IndexedMap backing) {
        super();
        NullChecks.checkNotNull(backing, "backing");
        this.backing = backing;
    }
    @Override
    public final boolean add(Object value) {
        throw new UnsupportedOperationException();
    }
    /**
     * elements is null-checked before the UnsupportedOperationException, so a null argument fails
     * the null check instead.
     */
    @Override
    public final boolean addAll(Collection<? extends Object> collection) {
        NullChecks.checkNotNull(collection, "elements");
        throw new UnsupportedOperationException();
    }
    @Override
    public final void clear() {
        this.backing.clear();
    }
    @Override
    public final boolean contains(Object object) {
        return this.backing.containsValue(object);
    }
    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }
    @Override
    public final Iterator<Object> iterator() {
        IndexedMap map = this.backing;
        return new IndexedMapIterator(map, 2);
    }
    /**
     * Removes the entry at the index indexOfValue returns; a negative index means no value
     * matched, and the map is left alone with false returned.
     */
    @Override
    public final boolean remove(Object object) {
        IndexedMap map = this.backing;
        map.checkMutable();
        int indexOfValue = map.indexOfValue(object);
        if (indexOfValue < 0) {
            return false;
        }
        map.removeAt(indexOfValue);
        return true;
    }
    /**
     * The inherited removeAll deletes through this view's iterator, so IndexedMapIterator's remove
     * does the actual removal once the mutability check passes.
     */
    @Override
    public final boolean removeAll(Collection<?> collection) {
        NullChecks.checkNotNull(collection, "elements");
        this.backing.checkMutable();
        return super.removeAll(collection);
    }
    @Override
    public final boolean retainAll(Collection<?> collection) {
        NullChecks.checkNotNull(collection, "elements");
        this.backing.checkMutable();
        return super.retainAll(collection);
    }
    @Override
    public final int size() {
        // Reads the backing map's size field directly rather than calling a method.
        return this.backing.size;
    }
}
