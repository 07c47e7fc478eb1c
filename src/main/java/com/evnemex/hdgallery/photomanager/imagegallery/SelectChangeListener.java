package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Told by DragSelectTouchListener which range of positions (both ends included) the drag has
 * passed over; value is true when the range is being added to the selection.
 */
public interface SelectChangeListener {
    void onSelectChange(int start, int end, boolean value);
}
