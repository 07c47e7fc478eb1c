/*
 * Final ValuesHolder subtype that passes float values, a Property and extras unchanged to its
 * superclass.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.util.Property;

public final class FloatPropertyHolder extends ValuesHolder {

  public FloatPropertyHolder(
          float[] params,
          Property property, Object[] extras) {
    super(params, property, extras);
  }
}
