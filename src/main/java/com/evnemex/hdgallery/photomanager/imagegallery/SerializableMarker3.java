/*
 * Declares a serializable class with no state and an empty public constructor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public final class SerializableMarker3 implements Serializable {

    public SerializableMarker3() {
    }
}
