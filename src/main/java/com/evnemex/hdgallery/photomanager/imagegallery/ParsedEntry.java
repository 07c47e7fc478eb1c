/*
 * A plain mutable holder for a flag, a name, a count and a list of items.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

public final class ParsedEntry {
    public boolean enabled;
    public String name;
    public int count;
    public ArrayList items;
}
