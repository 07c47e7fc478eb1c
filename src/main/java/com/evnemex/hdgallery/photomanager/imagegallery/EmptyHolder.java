/*
 * Declares a final class that has no fields or methods.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class EmptyHolder {
}
