/*
 * Final class implementing Marker6 without declaring any members of its own.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class EmptyMarkerImpl implements Marker6 {
}
