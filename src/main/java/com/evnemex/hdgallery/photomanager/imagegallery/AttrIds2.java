/*
 * Groups two constant int arrays: a two-entry primary set and a seven-entry secondary set.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

// Attribute resource ids.
public abstract class AttrIds2 {
    public static final int[] ATTRS_PRIMARY = {2130969291, 2130969816};
    public static final int[] ATTRS_SECONDARY = {16842931, 2130969307, 2130969308, 2130969309, 2130969358, 2130969368, 2130969369};
}
