/*
 * Every item spans one column, placed at position modulo span count: position 7 with 3 spans goes
 * to column 1.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SingleSpanLookup extends AtomVisitor {
    @Override
    public final int getSpanIndex(int position, int totalSpanCount) {
        return position % totalSpanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
