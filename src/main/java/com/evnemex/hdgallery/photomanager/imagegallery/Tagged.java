/*
 * An empty marker interface; it declares no methods, so implementing it adds no behaviour.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Tagged {
}
