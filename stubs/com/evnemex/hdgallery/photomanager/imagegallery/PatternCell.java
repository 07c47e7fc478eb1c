// Stand-in for the dot type of the pattern-lock library (not served from the build's repositories): one dot of the 3 x 3 grid.
package com.evnemex.hdgallery.photomanager.imagegallery;

public class PatternCell {
    /** Row * 3 + column, counting from 0 at the top left. */
    public int index;

    public PatternCell(int index) {
        this.index = index;
    }
}
