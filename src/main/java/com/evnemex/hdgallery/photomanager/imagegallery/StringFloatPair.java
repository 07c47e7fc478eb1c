/*
 * Mutable pair of a name string and a float weight.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class StringFloatPair {

  public String name;

  public float weight;
}
