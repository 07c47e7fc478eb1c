/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Marker4 {}
