/*
 * Exposes a single item count through one method.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface CountProvider {
    int getCount();
}
