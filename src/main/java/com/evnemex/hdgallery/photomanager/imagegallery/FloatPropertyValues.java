/*
 * PropertyKeyframes subclass adding nothing: its float array, Property and values go unchanged to
 * the parent.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.util.Property;

public final class FloatPropertyValues extends PropertyKeyframes {
    public FloatPropertyValues(float[] fArr, Property property, Object[] objArr) {
        super(fArr, property, objArr);
    }
}
