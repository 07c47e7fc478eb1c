package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Maps a stored sort value (sort type 1..4, sort order 1..2) to its 0-based position in the sort
 * dialog; -1 for a value the dialog does not show.
 */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static int ordinal(int value) {
        return value >= 1 && value <= 4 ? value - 1 : -1;
    }
}
