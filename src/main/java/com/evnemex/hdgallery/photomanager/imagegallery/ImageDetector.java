package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

public interface ImageDetector extends Closeable, LifecycleAware, OptionalModuleApi {
    /**
     * Tagged with ON_DESTROY so lifecycle dispatch can close the detector.
     */
    @Override
    @OnLifecycle(LifecycleEvent.ON_DESTROY)
    public void close();
}
