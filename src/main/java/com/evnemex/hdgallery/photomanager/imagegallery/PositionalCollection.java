/*
 * Collection view over a PositionalStore in which the element at position i is getAt(i, 1).
 * Lookups, removals and clear act on the backing store, adding throws
 * UnsupportedOperationException, and iteration uses a PositionalIterator created with the same 1.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Collection;
import java.util.Iterator;

public final class PositionalCollection implements Collection<Object> {
    public final PositionalStore backing;
    /**
     * Copies elements into a new array sized from size() read once at the start.
     */
    @Override
    public final Object[] toArray() {
        PositionalStore positionalStore = this.backing;
        int count = positionalStore.size();
        Object[] objArr = new Object[count];
        for (int i = 0; i < count; i++) {
            objArr[i] = positionalStore.getAt(i, 1);
        }
        return objArr;
    }
    /**
     * Delegates to the store's toArrayInto with the same 1 that getAt uses.
     */
    @Override
    public final Object[] toArray(Object[] objArr) {
        return ((PositionalStore)this.backing).toArrayInto(1, objArr);
    }
    public PositionalCollection(PositionalStore positionalStore) {
        this.backing = positionalStore;
    }
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }
    public final void clear() {
        this.backing.clear();
    }
    public final boolean contains(Object obj) {
        return this.backing.indexOf(obj) >= 0;
    }
    /**
     * An empty argument returns true; otherwise it stops at the first element that contains
     * rejects.
     */
    public final boolean containsAll(Collection collection) {
        for (Object contains : collection) {
            if (!contains(contains)) {
                return false;
            }
        }
        return true;
    }
    public final boolean isEmpty() {
        return this.backing.size() == 0;
    }
    public final Iterator<Object> iterator() {
        return new PositionalIterator(this.backing, 1);
    }
    public final boolean remove(Object obj) {
        PositionalStore positionalStore = this.backing;
        int indexOf = positionalStore.indexOf(obj);
        if (indexOf < 0) {
            return false;
        }
        positionalStore.removeAt(indexOf);
        return true;
    }
    /**
     * After a removal the index steps back and the bound shrinks, so the same position is read
     * again; when removeAt closes the gap it then holds the next element. For [a, b, c] with {a,
     * b}, a and b are both removed at position 0, c is kept, and true is returned.
     */
    public final boolean removeAll(Collection collection) {
        PositionalStore positionalStore = this.backing;
        int i = positionalStore.size();
        int i2 = 0;
        boolean z = false;
        while (i2 < i) {
            if (collection.contains(positionalStore.getAt(i2, 1))) {
                positionalStore.removeAt(i2);
                i2--;
                i--;
                z = true;
            }
            i2++;
        }
        return z;
    }
    /**
     * Mirror of removeAll that removes the elements the argument does not contain; it returns
     * false when nothing was removed.
     */
    public final boolean retainAll(Collection collection) {
        PositionalStore positionalStore = this.backing;
        int i = positionalStore.size();
        int i2 = 0;
        boolean z = false;
        while (i2 < i) {
            if (!collection.contains(positionalStore.getAt(i2, 1))) {
                positionalStore.removeAt(i2);
                i2--;
                i--;
                z = true;
            }
            i2++;
        }
        return z;
    }
    public final int size() {
        return this.backing.size();
    }
}
