/*
 * Detector contract that is Closeable and observes a lifecycle, so once registered with one, close
 * is called on ON_DESTROY.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.Feature;

import java.io.Closeable;

public interface ImageDetector extends Closeable, LifecycleObserver {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void close();

    Feature[] getOptionalFeatures();
}
