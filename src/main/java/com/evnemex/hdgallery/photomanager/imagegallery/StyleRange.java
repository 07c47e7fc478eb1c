/*
 * Pairs a style code and an underline flag with the offset, end, where they take effect in a
 * caption line, and backspace can lower that offset.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class StyleRange {

    public final boolean underlined;

    public final int style;
    public int end;
    public StyleRange(int style, boolean underlined, int end) {
        this.style = style;
        this.underlined = underlined;
        this.end = end;
    }
}
