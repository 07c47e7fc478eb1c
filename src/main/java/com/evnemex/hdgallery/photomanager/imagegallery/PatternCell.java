package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * One dot of a pattern lock grid; index counts row by row from 0.
 */
public class PatternCell {
    public int index;

    public PatternCell(int index) {
        this.index = index;
    }
}
