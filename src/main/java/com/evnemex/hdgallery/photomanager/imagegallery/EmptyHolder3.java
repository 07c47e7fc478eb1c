/*
 * Declares an empty final class with no fields or methods.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class EmptyHolder3 {
}
