/*
 * Shows a Google map inside a fragment and starts background work once the map is ready.
 * onCreateView inflates the layout and asks the embedded SupportMapFragment for the map;
 * onMapReady stores it, starts a fresh four-thread pool running a TaskRunnable4, and when
 * ExploreActivity.placeClusters has entries posts a MultiTaskRunnable built from the first photo's
 * coordinates to the host activity's UI thread. PlaceMapGridActivity.instance must be set before
 * the map is ready. captureBitmap renders any view into a bitmap of its measured size.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.PlaceMapGridActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MapPhotoFragment extends Fragment implements OnMapReadyCallback {
    public GoogleMap googleMap;
    public ExecutorService executor;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_map_photo, container, false);

        SupportMapFragment supportMapFragment = (SupportMapFragment)
                getChildFragmentManager().findFragmentById(R.id.map);
        // If the layout holds no fragment with id map, getMapAsync is never called and onMapReady
        // never runs.
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }

        return view;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        googleMap = map;
        MapPhotoFragment mapPhotoFragment = this;

        // googleMap is stored before this check, so it is set even when the activity is finishing
        // and no work starts; a null instance throws NullPointerException here.
        if (PlaceMapGridActivity.instance.isFinishing()) return;

        Uri uri = Main_Act.sPendingUri;
        Bundle bundle = new Bundle();
        GalleryApp.analytics.logEvent("MapPhotoFragment_onMapReady", bundle);
        // A new pool of four threads is created on every call; the previous one is shut down.
        if (executor != null) {
            executor.shutdown();
        }
        executor = Executors.newFixedThreadPool(4);
        executor.execute(new TaskRunnable4(mapPhotoFragment, 20));
        if (!ExploreActivity.placeClusters.isEmpty()) {
            // The first cluster is whichever the map's values() iterator yields first, and only
            // its first item's latitude and longitude are used.
            List<ImageItem> firstAlbumItems = ExploreActivity.placeClusters.values().iterator().next();
            if (!firstAlbumItems.isEmpty()) {
                LatLng mainLatLng = new LatLng(
                        firstAlbumItems.get(0).latitude,
                        firstAlbumItems.get(0).longitude);

                PlaceMapGridActivity.instance.runOnUiThread(new MultiTaskRunnable(mapPhotoFragment, mainLatLng,20,false));
            }

        }
    }


    @Override
    public void onDestroyView() {
        // shutdown stops the pool from taking new tasks but lets running ones finish, so they may
        // still run after the view is gone.
        if (executor != null) {
            executor.shutdown();
        }
        super.onDestroyView();
    }

    /**
     * Measuring with UNSPECIFIED lets the view choose its own size, and it must be laid out at
     * that size before draw; a view that measures to zero width or height makes createBitmap
     * throw.
     */
    public static Bitmap captureBitmap(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);

        return bitmap;
    }
}
