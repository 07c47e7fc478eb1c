package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Iterator;

public final class ObjectIterable implements Iterable, IterableMarker {
    public final InputSequence source;

    public ObjectIterable(InputSequence sequence) {
        this.source = sequence;
    }

    /**
     * Each call returns a new InputIterator over the same source.
     */
    @Override
    public final Iterator iterator() {
        InputSequence sequence = source;
        return new InputIterator(sequence);
    }
}
