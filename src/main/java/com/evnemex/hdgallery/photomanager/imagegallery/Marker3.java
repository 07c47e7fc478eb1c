/*
 * Empty interface with no methods; implementing it only marks a type.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Marker3 {
}
