/*
 * Empty interface: it declares no methods for implementers to provide.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface SelectionCallback {
}
