package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Drag selection over a grid: the press position and the range the finger has covered. A long
 * press sets dragging and the positions; the screen's list then reports the range it drags over.
 */
public final class SelectionState extends DragSelectTouchListener {

    public SelectionState() {
        reset();
    }
}
