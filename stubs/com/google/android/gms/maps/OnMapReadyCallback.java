// Stand-in for Google Maps (play-services-maps needs Play services, absent here): callback that receives the map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
