/*
 * Declares no members, so implementing it adds no methods.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Marker7 {
}
