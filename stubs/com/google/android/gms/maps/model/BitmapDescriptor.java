// Stand-in for Google Maps (play-services-maps needs Play services, absent here): the image a marker shows.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // Not in the real API: the map stand-in draws this bitmap.
    public Bitmap getBitmap() {
        return bitmap;
    }
}
