package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Mutable holder of five public fields with no behaviour of its own.
 */
public final class ValueHolder {
    public Object value;
    public boolean flag;
    public int count;
    public float ratio;
    public float offsetValue;
}
