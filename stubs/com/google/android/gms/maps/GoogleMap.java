// Stand-in for Google Maps (play-services-maps needs Play services, absent here): records markers and camera moves and draws the markers on a plain Mercator canvas.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No map tiles are drawn. The view shows a flat background with a grid line at each 256 dp tile
 * edge of a Web Mercator world, and the markers drawn on top of it.
 */
public final class GoogleMap {
    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

    private final List<Marker> markers = new ArrayList<>();
    private final List<MarkerOptions> shown = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0.0, 0.0), MIN_ZOOM);
    View view;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        MarkerOptions copy = new MarkerOptions()
                .position(options.getPosition())
                .icon(options.getIcon())
                .anchor(options.getAnchorU(), options.getAnchorV());
        Marker marker = new Marker(copy.getPosition());
        markers.add(marker);
        shown.add(copy);
        redraw();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        cameraPosition = CameraPosition.fromLatLngZoom(update.target, zoom);
        redraw();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    // Not in the real API: the markers added so far, in order, for tests to read.
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    private void redraw() {
        if (view != null) {
            view.postInvalidate();
        }
    }

    /**
     * A marker with no icon, or with a recycled bitmap, is drawn as a red circle sitting on its
     * point, not as the library's default pin.
     */
    void draw(Canvas canvas, int width, int height, float density) {
        canvas.drawColor(Color.rgb(229, 227, 223));
        double worldSize = 256.0 * density * Math.pow(2.0, cameraPosition.zoom);
        double centerX = worldX(cameraPosition.target, worldSize);
        double centerY = worldY(cameraPosition.target, worldSize);
        double tile = 256.0 * density;
        paint.setColor(Color.rgb(208, 205, 198));
        paint.setStrokeWidth(density);
        double left = centerX - width / 2.0;
        double top = centerY - height / 2.0;
        for (double x = Math.ceil(left / tile) * tile; x < left + width; x += tile) {
            canvas.drawLine((float) (x - left), 0, (float) (x - left), height, paint);
        }
        for (double y = Math.ceil(top / tile) * tile; y < top + height; y += tile) {
            canvas.drawLine(0, (float) (y - top), width, (float) (y - top), paint);
        }
        for (MarkerOptions options : shown) {
            float x = (float) (worldX(options.getPosition(), worldSize) - left);
            float y = (float) (worldY(options.getPosition(), worldSize) - top);
            BitmapDescriptor icon = options.getIcon();
            Bitmap bitmap = icon != null ? icon.getBitmap() : null;
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, x - options.getAnchorU() * bitmap.getWidth(), y - options.getAnchorV() * bitmap.getHeight(), paint);
            } else {
                float radius = 8.0f * density;
                paint.setColor(Color.rgb(234, 67, 53));
                canvas.drawCircle(x, y - radius, radius, paint);
            }
        }
    }

    private static double worldX(LatLng latLng, double worldSize) {
        return (latLng.longitude + 180.0) / 360.0 * worldSize;
    }

    private static double worldY(LatLng latLng, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latLng.latitude))));
        return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * worldSize;
    }
}
