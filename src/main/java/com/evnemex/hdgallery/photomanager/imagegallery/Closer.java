package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface Closer {
    void close();
}
