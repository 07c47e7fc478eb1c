/*
 * Read-only key set that answers membership from a backing map and iteration, copying and list
 * view from a backing list. Each list operation is delegated straight to that list. The map must
 * be an ArrayImmutableMap, because size is read from that class's size field.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ImmutableMapKeySet extends AbstractImmutableCollection {
    public final transient ImmutableMap backingMap;
    public final transient ImmutableList backingList;

    public ImmutableMapKeySet(final ImmutableMap backingMap, final ImmutableList backingList) {
        this.backingMap = backingMap;
        this.backingList = backingList;
    }

    @Override
    public final ImmutableListView asList() {
        return backingList;
    }

    @Override
    public final int copyIntoArray(final int offset, Object[] dst) {
        return backingList.copyIntoArray(offset, dst);
    }

    @Override
    public final boolean isPartialView() {
        // Reports itself as a view over data owned by other collections.
        return true;
    }

    @Override
    public final ObjectIterator iterator() {
        return backingList.listIterator(0);
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        return backingMap.get(obj) != null;
    }

    @Override
    public final int size() {
        // The cast fails with ClassCastException if the map is some other ImmutableMap type.
        return ((ArrayImmutableMap) this.backingMap).size;
    }
}
