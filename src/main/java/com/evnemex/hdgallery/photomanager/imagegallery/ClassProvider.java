/*
 * Declares one method that reports a Class chosen by the implementer.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ClassProvider {
    Class getProvidedClass();
}
