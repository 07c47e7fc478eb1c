/*
 * Pairs an input sequence with an element filter. Each iterator() call builds a new PairedIterator
 * over this instance, so repeated iteration never shares iterator state.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Iterator;

public final class PairedIterable implements IterableSequence {
    public final InputSequence source;
    public final ElementFilter filter;

    public PairedIterable(InputSequence source, ElementFilter filter) {
        this.source = source;
        this.filter = filter;
    }

    @Override
    public final Iterator iterator() {
        return new PairedIterator(this);
    }
}
