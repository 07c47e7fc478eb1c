/*
 * Runnable that reports a failed ads initialization to the listener, passing the result
 * DynamicLoaderFactory builds from the stored cause.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

public final class InitFailureNotifier implements Runnable {
    public final Throwable cause;
    public final AudienceNetworkAds.InitListener initListener;

    public InitFailureNotifier(AudienceNetworkAds.InitListener initListener, Throwable cause) {
        this.initListener = initListener;
        this.cause = cause;
    }

    @Override // java.lang.Runnable
    public void run() {
        // onInitialized runs on whatever thread executes this Runnable.
        this.initListener.onInitialized(DynamicLoaderFactory.createErrorInitResult(this.cause));
    }
}
