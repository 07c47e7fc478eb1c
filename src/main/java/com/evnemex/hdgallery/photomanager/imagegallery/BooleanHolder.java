/*
 * Mutable, serializable box for one boolean; toString gives "true" or "false".
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
  public boolean value;

  @Override
  public final String toString() {
    return String.valueOf(value);
  }
}
