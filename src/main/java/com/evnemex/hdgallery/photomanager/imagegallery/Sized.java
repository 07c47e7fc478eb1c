/*
 * A single-method contract that reports an int size.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Sized {
    int size();
}
