/*
 * Presents the keys of a BuilderMap as a mutable Set: each query and change goes straight to the
 * backing map, so the set and the map share one state and a change through either shows in both.
 * The bulk operations addAll, retainAll and removeAll first reject a null collection and check
 * that the map is mutable, and only then hand the work to the superclass.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * Mutable set backed by the keys of a map builder.
 */
public final class BackedSet extends MutableSetBase implements Serializable {
    public final BuilderMap backing;

    /**
     * One shared instance over BuilderMap.EMPTY, so every user of it reads and writes that same
     * map.
     */
    public static final BackedSet EMPTY = new BackedSet(BuilderMap.EMPTY);

    public BackedSet(BuilderMap backing) {
        super();
        NullChecks.checkParameterNotNull(backing, "backing");
        this.backing = backing;
    }

    public BackedSet() {
        this(new BuilderMap());
    }

    @Override
    public int getSize() {
        return this.backing.size;
    }

    @Override
    public Iterator iterator() {
        BuilderMap backing = this.backing;
        return new BuilderMapIterator(backing, 1);
    }

    @Override
    public boolean contains(Object element) {
        return this.backing.containsKey(element);
    }

    @Override
    public boolean add(Object element) {
        // A non-negative result from addKey counts as the key being added; a negative one makes
        // add return false.
        return this.backing.addKey(element) >= 0;
    }

    @Override
    public boolean remove(Object element) {
        BuilderMap backing = this.backing;
        // Mutability is checked before the lookup, so the check runs whether or not the element is
        // present.
        backing.checkIsMutable();
        int index = backing.findKey(element);
        // findKey gives a negative index for a missing key, so only a found key is removed and the
        // result tells whether that happened.
        if (index < 0) {
            index = -1;
        } else {
            backing.removeKeyAt(index);
        }
        return index >= 0;
    }

    @Override
    public boolean addAll(Collection elements) {
        NullChecks.checkParameterNotNull(elements, "elements");
        this.backing.checkIsMutable();
        return super.addAll(elements);
    }

    @Override
    public boolean retainAll(Collection elements) {
        NullChecks.checkParameterNotNull(elements, "elements");
        this.backing.checkIsMutable();
        return super.retainAll(elements);
    }

    @Override
    public boolean removeAll(Collection elements) {
        NullChecks.checkParameterNotNull(elements, "elements");
        this.backing.checkIsMutable();
        return super.removeAll(elements);
    }

    @Override
    public void clear() {
        this.backing.clear();
    }

    @Override
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }
}
