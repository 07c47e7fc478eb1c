/*
 * Bundles several unrelated UI actions behind one Runnable, with the integer kind selecting the
 * action and the two stored objects cast at run time to the types that action needs. Most cases
 * treat second as the target and first as the data, which is how the four-argument constructor
 * fills them; cases 10 and 34 use first as the receiver. A mismatch between kind and object types
 * shows up only as a ClassCastException when run executes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.util.Log;
import android.view.View;

import androidx.work.Worker;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.Syvifen.BNavigation.TabLinear;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.MapImageListActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningVideoAct;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

/** Runs one of several small tasks, selected by {@link #kind}, on its two arguments. */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Only 10, 18, 19, 20, 24, 25 and 34 do anything; any other value makes run return without
     * effect.
     */
    public final int kind;
    public Object first;
    public final Object second;

    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * This constructor stores its first argument as second and its second as first, the reverse
     * of the three-argument constructor.
     */
    public MultiTaskRunnable(Object target, Object payload, int kind, boolean openMode) {
        // openMode is not stored, so it has no effect on run.
        this.kind = kind;
        this.second = target;
        this.first = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                ((AdListener) this.first).onError((Ad) this.second, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network.dex is inside of assets folder."));
                return;
            case 18:
                ((MapImageListActivity) this.second).googleMap.addMarker((MarkerOptions) this.first);
                return;
            case 19:
                ((MapImageListActivity) this.second).googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom((LatLng) this.first, 10.0f));
                return;
            case 20:
                ((MapPhotoFragment) this.second).googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom((LatLng) this.first, 10.0f));
                return;
            case 24: {
                ScanningImageAct scanningImageAct = (ScanningImageAct) this.second;
                // first holds a phase name and, for the scanning phase, a message at index 1. A
                // sorting array may have just one element, and any other phase changes nothing.
                // Phase names are compared ignoring case.
                String[] parts = (String[]) this.first;
                if (parts[0].equalsIgnoreCase("scanning")) {
                    scanningImageAct.messageView.setText(parts[1]);
                    scanningImageAct.progressView.setVisibility(View.VISIBLE);
                } else if (parts[0].equalsIgnoreCase("sorting")) {
                    scanningImageAct.messageView.setVisibility(View.INVISIBLE);
                    scanningImageAct.titleView.setText(R.string.please_wait);
                    scanningImageAct.progressView.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 25: {
                // Same phase handling as case 24, applied to the video scanning screen.
                String[] parts2 = (String[]) this.first;
                if (parts2[0].equalsIgnoreCase("scanning")) {
                    ((ScanningVideoAct) this.second).messageView.setText(parts2[1]);
                    ((ScanningVideoAct) this.second).progressView.setVisibility(View.VISIBLE);
                } else if (parts2[0].equalsIgnoreCase("sorting")) {
                    ((ScanningVideoAct) this.second).messageView.setVisibility(View.INVISIBLE);
                    ((ScanningVideoAct) this.second).titleView.setText(R.string.please_wait);
                    ((ScanningVideoAct) this.second).progressView.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 34:
                ((TabLinear) this.first).setTypeface((Typeface) this.second);
                return;
        }
    }
}
