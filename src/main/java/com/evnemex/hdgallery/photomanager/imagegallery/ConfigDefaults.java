/*
 * Holds one static constant, DEFAULT_FLAG, set to zero when the class initializes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class ConfigDefaults {
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
    ConfigDefaults.class.getClassLoader();
  }
}
