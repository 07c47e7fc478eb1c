/*
 * Holds an input string, a start and end position and an owner, and iterates by returning an
 * InputIterator built over this object; the input is checked for null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Iterator;

public final class InputSequence implements IterableSequence {
    public final BaseRunnable owner;
    public final int start;
    public final String input;
    public final int end;

    public InputSequence(String input, int start, int end, TwoArgFunction owner) {
        MediaFiles.checkNotNullParameter(input, "input");
        this.input = input;
        this.start = start;
        this.end = end;
        // The owner must also be a BaseRunnable, or this cast throws ClassCastException.
        this.owner = (BaseRunnable) owner;
    }

    @Override
    public final Iterator iterator() {
        return new InputIterator(this);
    }
}
