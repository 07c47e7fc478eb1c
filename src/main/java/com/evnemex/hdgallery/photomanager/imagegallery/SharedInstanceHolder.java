/*
 * Exposes one eagerly created, stateless instance through a static field.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SharedInstanceHolder {

    public static final SharedInstanceHolder instance = new SharedInstanceHolder();

}
