/*
 * Immutable holder for one boolean, fixed at construction and read through the public final field.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class BooleanFlag {
   public final boolean value;

   public BooleanFlag(boolean value) {
      this.value = value;
   }
}
