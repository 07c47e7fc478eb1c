// Stand-in for Google Maps (play-services-maps needs Play services, absent here): a fragment whose map is ready at once and is drawn by a plain view.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * getMapAsync hands over the map during the call itself, even before onCreateView. The library
 * instead calls back later, once the map is ready.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapCanvas canvasView = new MapCanvas(inflater.getContext(), map);
        map.view = canvasView;
        return canvasView;
    }

    @Override
    public void onDestroyView() {
        map.view = null;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    private static final class MapCanvas extends FrameLayout {
        private final GoogleMap map;

        MapCanvas(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            map.draw(canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
        }
    }
}
