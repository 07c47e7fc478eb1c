/*
 * Holds a raw list with position and size counters, plus two parsers shared by all instances and
 * built once at class load, one from a ':' separator and one from a '*' separator.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

public final class HeaderValueParsers {
    public final ArrayList items = new ArrayList();
    public int position = 0;
    /**
     * size is not derived from items; it starts at 0 until something assigns it.
     */
    public int size;
    public static final SeparatorParser colonParser;
    public static final SeparatorParser starParser;
    static {
        CharSeparator colon = new CharSeparator(':');
        colonParser = new SeparatorParser(new CharSplitter(colon));
        CharSeparator star = new CharSeparator('*');
        starParser = new SeparatorParser(new CharSplitter(star));
    }
}
