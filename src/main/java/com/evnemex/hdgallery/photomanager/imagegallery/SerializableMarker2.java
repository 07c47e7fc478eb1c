/*
 * Empty marker interface that makes its implementers Serializable without adding any members.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public interface SerializableMarker2 extends Serializable {

}
