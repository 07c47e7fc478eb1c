/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Marker8 {
}
