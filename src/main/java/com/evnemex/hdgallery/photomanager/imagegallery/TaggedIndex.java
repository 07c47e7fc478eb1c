/*
 * CoroutineState subclass that passes size to its parent and also carries an int index and an
 * arbitrary value.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class TaggedIndex extends CoroutineState {

    public final Object value;

    public final int index;

    public TaggedIndex(int index, int size, Object obj) {
        super(size);
        this.value = obj;
        this.index = index;
    }
}
