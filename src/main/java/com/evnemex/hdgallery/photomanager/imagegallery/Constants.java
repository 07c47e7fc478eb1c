/*
 * Holds one shared Defaults instance, created once when the class is loaded.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class Constants {
    public static final Defaults defaultInstance = new Defaults();
}
