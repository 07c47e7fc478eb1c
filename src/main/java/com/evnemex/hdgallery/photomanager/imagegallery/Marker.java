/*
 * Declares no methods, so implementing it only tags a class with this type.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Marker {
}
