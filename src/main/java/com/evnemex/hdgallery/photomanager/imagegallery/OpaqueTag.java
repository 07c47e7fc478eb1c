/*
 * Declares no methods, so it serves only as a type to implement.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface OpaqueTag {
}
