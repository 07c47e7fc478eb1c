/*
 * Annotation type with no elements and no declared retention or target.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public @interface Sentinel {}
