/*
 * A single shared array of thirteen attribute ids, reached statically because the class is
 * abstract.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

// Styleable attribute resource ids.
public abstract class AttrIds {
    public static final int[] ATTRS = {16843037, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672,
            2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679};
}
