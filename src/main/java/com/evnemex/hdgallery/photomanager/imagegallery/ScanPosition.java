/*
 * A plain mutable record of a target holder with row and column indices and start and end offsets;
 * it has no logic.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ScanPosition {

    public ViewHolder target;
    public int rowIndex;
    public int columnIndex;
    public int startOffset;
    public int endOffset;

}
