/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class EmptyHolder2 {
}
