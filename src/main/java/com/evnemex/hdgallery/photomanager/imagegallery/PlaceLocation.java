/*
 * Immutable named point whose constructor takes the name, then latitude, then longitude, stored as
 * floats.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class PlaceLocation {
    public final float latitude;
    public final float longitude;
    public final String name;
    public PlaceLocation(String str, float f, float f2) {
        this.name = str;
        this.longitude = f2;
        this.latitude = f;
    }
}
