/*
 * ValueSetter variant that accepts a primitive long value.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface LongValueSetter extends ValueSetter {
    void setValue(long value);
}
