/*
 * Runs one of several unrelated jobs chosen by an integer code: routing from the splash screen
 * based on saved preferences, re-enabling a share button, activating a screen delegate, passing an
 * explore refresh to the UI thread, starting the ads SDK, building photo map markers, and moving
 * from duplicate scans to their result screens. Each case casts target to the type it needs and
 * then returns. The two marker cases render each photo thumbnail into a bitmap on the calling
 * thread and hand every resulting MarkerOptions to the UI thread through runOnUiThread.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Continue_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_Splash;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.MapImageListActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.PlaceMapGridActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.StartActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningVideoAct;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several unrelated tasks chosen by taskType. target is cast to the type that case
 * expects, so a mismatched pair throws ClassCastException when run.
 */
public final class TaskRunnable4 implements Runnable {

    /**
     * Selects the case in run; codes other than 0, 4, 5, 13, 15, 19, 20, 23 and 24 match no case,
     * so run does nothing.
     */
    public final int taskType;
    public final Object target;

    public TaskRunnable4(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {

            case 0: {
                boolean z = Act_Splash.wasPaused;
                Act_Splash doubleAge = (Act_Splash) this.target;
                doubleAge.getClass();
                // When the ad flag is "yes", a cached ad is shown and the method returns without
                // touching preferences or navigating, and the splash activity is not finished
                // here.
                if (BaseActivity.adFlag.equals("yes")) {
                    AdCache.showAd();
                    return;
                } else if (((SharedPreferences) GalleryApp.preferenceStore.preferences).getBoolean("LanguageBack", false)) {
                    // Setting LanguageBack forces FirstTimeOpenApp to true, so the check below
                    // sends the user to Continue_Act.
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) GalleryApp.preferenceStore.editor;
                    editor.putBoolean("FirstTimeOpenApp", true);
                    editor.apply();
                }
                // FirstTimeOpenApp defaults to true, so a missing value also leads to
                // Continue_Act.
                if (((SharedPreferences) GalleryApp.preferenceStore.preferences).getBoolean("FirstTimeOpenApp", true)) {
                    // This path clears sIsFirstLaunch before opening Continue_Act with
                    // languageSelectCheck set to false.
                    Main_Act.sIsFirstLaunch = false;
                    doubleAge.startActivity(new Intent(doubleAge, Continue_Act.class).putExtra("languageSelectCheck", false));
                    doubleAge.finish();
                    return;
                }
                // Reached only when FirstTimeOpenApp is stored as false and LanguageBack did not
                // force it back to true.
                doubleAge.startActivity(new Intent(doubleAge, StartActivity.class));
                // Finishing the splash removes it from the back stack, so Back from the next
                // screen does not return to it.
                doubleAge.finish();
                return;
            }

            // Makes the share button respond to taps again.
            case 4:
                ((CategoryPreviewActivity) this.target).shareButton.setClickable(true);
                return;

            case 5:
                ((ScreenDelegate) this.target).setActive(true);
                return;

            case 13: {
                Activity exploreActivity = (ExploreActivity) this.target;
                exploreActivity.getClass();
                // The scan keeps ExploreActivity.placeClusters up to date; the UI task shows it.
                exploreActivity.runOnUiThread(new EndActionRunnable(exploreActivity, 12));
                return;
            }

            case 15: {
                GalleryApp app2 = GalleryApp.instance;
                GalleryApp galleryApp = (GalleryApp) this.target;
                galleryApp.getClass();
                // The ads SDK is initialised with the application as its context, on whichever
                // thread runs this task.
                MobileAds.initialize(galleryApp);
                return;
            }

            case 19: {
                MapImageListActivity activity2 = (MapImageListActivity) this.target;
                // Each item gets its own inflated marker view; decodeFile loads the full image at
                // the item's path, and a null result leaves the thumbnail empty.
                for (ImageItem place : (List<ImageItem>) activity2.items) {
                    double latitude = place.latitude;
                    double longitude = place.longitude;
                    LatLng location = new LatLng(latitude, longitude);
                    View markerView = LayoutInflater.from(activity2).inflate(R.layout.info_map_window, null);

                    // Set the image view's source
                    ((ImageView) markerView.findViewById(R.id.image_thumbnail)).setImageBitmap(BitmapFactory.decodeFile(place.path));
                    // Measuring with two zero specs (UNSPECIFIED) lets the view take its content
                    // size; without it the measured size stays 0 and createBitmap would throw for
                    // a zero width or height.
                    markerView.measure(0, 0);
                    Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Layout must follow measure so that draw renders the children at their
                    // measured positions on the canvas.
                    markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
                    markerView.draw(canvas);
                    // An anchor of (0.5, 1.0) puts the bottom centre of the icon on the location,
                    // so the image sits above the point like a pin.
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(location)
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            .anchor(0.5f, 1.0f);

                    // Each marker is posted to the UI thread separately with code 18, in list
                    // order.
                    activity2.runOnUiThread(new MultiTaskRunnable(activity2, markerOptions, 18, false));
                }

                // Move camera to the first marker
                if (!activity2.items.isEmpty()) {
                    List placeList = activity2.items;
                    if (!placeList.isEmpty()) {
                        double latitude = ((ImageItem) placeList.get(0)).latitude;
                        double longitude = ((ImageItem) placeList.get(0)).longitude;
                        LatLng firstMarkerLocation = new LatLng(latitude, longitude);
                        activity2.runOnUiThread(new MultiTaskRunnable(activity2, firstMarkerLocation, 19, false));
                    }
                }
                return;
            }

            case 20: {
                MapPhotoFragment mapPhotoFragment = (MapPhotoFragment) this.target;
                mapPhotoFragment.getClass();
                ConcurrentHashMap clusters = ExploreActivity.placeClusters;
                // Iterating a HashMap copy keeps writes to the shared cluster map from affecting
                // this pass, but the lists inside are the same objects and can still change
                // underneath the loop.
                HashMap clusterCopy = new HashMap<>(clusters); // Take a copy

                try {
                    Iterator iterator = clusterCopy.entrySet().iterator();
                    while (iterator.hasNext()) {
                        for (ImageItem photo : (List<ImageItem>) ((Map.Entry) iterator.next()).getValue()) {
                            double latitude = photo.latitude;
                            double longitude = photo.longitude;
                            LatLng position = new LatLng(latitude, longitude);
                            // Inflation uses the static PlaceMapGridActivity.instance as its
                            // context, so that activity must already be set when this case runs.
                            View markerView = LayoutInflater.from(PlaceMapGridActivity.instance).inflate(R.layout.info_map_window, null);

                            // Set the image view's source
                            ((ImageView) markerView.findViewById(R.id.image_thumbnail)).setImageBitmap(BitmapFactory.decodeFile(photo.path));
                            // captureBitmap turns the populated marker view into the bitmap used
                            // as the marker icon.
                            Bitmap bitmap = MapPhotoFragment.captureBitmap(markerView);
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(position)
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                    .anchor(0.5f, 1.0f);
                            // Markers go to the UI thread one at a time through a DispatchRunnable
                            // with code 18 that carries the fragment and the options.
                            PlaceMapGridActivity.instance.runOnUiThread(new DispatchRunnable(18, mapPhotoFragment, markerOptions));
                        }
                    }
                    return;
                } catch (ConcurrentModificationException ex) {
                    mapPhotoFragment.executor.isShutdown();
                } catch (Exception ex) {
                    mapPhotoFragment.executor.isShutdown();
                }
                return;
            }

            case 23: {
                int i15 = ScanningImageAct.scanProgress;
                ScanningImageAct scanningImageAct = (ScanningImageAct) this.target;
                scanningImageAct.getClass();
                Context applicationContext = scanningImageAct.getApplicationContext();
                // The intent for DupImageAct is built from the application context, and the custom
                // animation slides the new screen in from the right as this one slides out to the
                // left.
                scanningImageAct.startActivity(new Intent(applicationContext, DupImageAct.class),
                        ActivityOptions.makeCustomAnimation(scanningImageAct, R.anim.slide_inright, R.anim.slide_outleft)
                                .toBundle());
                // The scanning screen finishes after starting the results screen, so Back does not
                // return to the scan.
                scanningImageAct.finish();
                return;
            }

            case 24: {
                int i20 = ScanningVideoAct.scanProgress;
                ScanningVideoAct scanningVideoAct = (ScanningVideoAct) this.target;
                scanningVideoAct.getClass();

                Intent nextActivity = new Intent(scanningVideoAct, DupVideoAct.class);
                // NEW_TASK is added before the result screen starts with the same slide animations
                // as the image scan.
                nextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The "tS" extra is set to "videos" for DupVideoAct to read.
                nextActivity.putExtra("tS", "videos");

                scanningVideoAct.startActivity(nextActivity,
                        ActivityOptions.makeCustomAnimation(scanningVideoAct, R.anim.slide_inright, R.anim.slide_outleft)
                                .toBundle());

                // As with the image scan, finishing removes the scanning screen from the back
                // stack.
                scanningVideoAct.finish();
                return;
            }
        }
    }
}
