package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Drag selection over a grid: the press position and the range the finger has covered.
 */
public final class SelectionState {
    public boolean active;
    public int startPosition;
    public int endPosition;
    public int lastPosition;
    public int anchorPosition;

    public SelectionState() {
        reset();
    }

    public final void reset() {
        active = false;
        startPosition = -1;
        endPosition = -1;
        lastPosition = -1;
        anchorPosition = -1;
    }
}
