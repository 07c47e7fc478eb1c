/*
 * Read-only list backed by an array of ImmutableBytes, with an int array kept alongside it. Size
 * and element access come only from the elements array. The lookup methods turn away other types
 * before calling the superclass's typed overloads.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.RandomAccess;

public final class ArrayViewList extends ReadOnlyListBase implements RandomAccess {
    public final ImmutableBytes[] elements;
    public final int[] indices;

    public ArrayViewList(ImmutableBytes[] elementArray, int[] iArr) {
        this.elements = elementArray;
        this.indices = iArr;
    }

    @Override
    public final int getSize() {
        // Size is the element count alone, whatever the length of indices.
        return this.elements.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // Any other type, including null, cannot be in the list, so the typed check is skipped.
        if (!(obj instanceof ImmutableBytes)) {
            return false;
        }
        return super.contains((ImmutableBytes) obj);
    }

    @Override
    public final Object get(int i) {
        // Reads the elements array directly, so an index outside 0 to size-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.elements[i];
    }

    @Override
    public final int indexOf(Object obj) {
        // Non-ImmutableBytes arguments, null included, give -1 as for a missing element.
        if (!(obj instanceof ImmutableBytes)) {
            return -1;
        }
        return super.indexOf((ImmutableBytes) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ImmutableBytes)) {
            return -1;
        }
        return super.lastIndexOf((ImmutableBytes) obj);
    }

}
