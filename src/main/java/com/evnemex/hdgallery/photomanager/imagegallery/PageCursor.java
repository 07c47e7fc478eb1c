/*
 * Immutable pair of a long offset and an int length.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class PageCursor {
    public final long offset;

    public final int length;

    public PageCursor(long offset, int length) {
        this.offset = offset;
        this.length = length;
    }
}
