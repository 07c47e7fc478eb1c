/*
 * Adds no members; any implementing type becomes Java-serializable through this marker.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public interface SerializableMarker extends Serializable {
}
