/*
 * Mutable holder for a target width, height and scale factor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ResizeSpec {
    public int width;
    public int height;
    public float scale;
}
