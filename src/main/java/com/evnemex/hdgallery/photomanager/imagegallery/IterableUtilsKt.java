/*
 * Copies an ElementSequence into a List by walking its iterator once. Empty and one-element
 * sequences take shortcuts and never allocate an ArrayList.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterableUtilsKt extends IterableUtilsBase {

    public static List toList(ElementSequence source) {
        Iterator iterator = source.iterator();
        if (!iterator.hasNext()) {
            return EmptyListHolder.EMPTY;
        }
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return StreamUtils.listOf(first);
        }
        // Reached only with two or more elements. The first element was already taken from the
        // iterator, so it must be added before the loop.
        ArrayList deque = new ArrayList();
        deque.add(first);
        while (iterator.hasNext()) {
            deque.add(iterator.next());
        }
        return deque;
    }


}
