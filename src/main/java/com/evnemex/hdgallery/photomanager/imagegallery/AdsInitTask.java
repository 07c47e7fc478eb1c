/*
 * Runnable that sets up the ads SDK: it registers activity lifecycle callbacks, tries to build a
 * dynamic loader, then passes the loader or the last error to
 * DynamicLoaderFactory.doCallInitialize. Failed loader creation is retried with short pauses, and
 * after the final failure the factory may be switched to fallback mode. The sInitializing flag is
 * cleared once initialization has been started.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.internal.util.common.ANActivityLifecycleCallbacksListener;

public final class AdsInitTask implements Runnable {
    public final Context context;
    /**
     * When true, a final load failure is neither reported nor switches the factory to fallback
     * mode.
     */
    public final boolean useFallback;
    public final MultithreadedBundleWrapper bundleWrapper;
    public final AudienceNetworkAds.InitListener initListener;

    public AdsInitTask(Context context, MultithreadedBundleWrapper bundleWrapper, AudienceNetworkAds.InitListener initListener, boolean useFallback) {
        this.context = context;
        this.useFallback = useFallback;
        this.bundleWrapper = bundleWrapper;
        this.initListener = initListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        ANActivityLifecycleCallbacksListener.registerActivityCallbacks(this.context);
        Throwable error = null;
        DynamicLoader dynamicLoader = null;
        // Loader creation holds the DynamicLoaderFactory class lock, so it runs one thread at a
        // time with other code that locks the same class.
        synchronized (DynamicLoaderFactory.class) {
            int i = 0;
            // Up to three attempts to create the loader, pausing between failures
            while (true) {
                try {
                    // Trace: attempts run at i = 0, 1 and 2; the failure at i = 2 sets i to 3, so
                    // this guard skips a fourth try and the break exits with dynamicLoader still
                    // null.
                    if (i < 3) {
                        dynamicLoader = DynamicLoaderFactory.doMakeLoader(this.context, false);
                    }
                    break;
                } catch (Throwable loadError) {
                    // Only the third failure is kept as error; earlier ones are dropped after a
                    // 200 ms sleep.
                    if (i == 2) {
                        error = loadError;
                        if (!this.useFallback) {
                            DexLoadErrorReporter.reportDexLoadingIssue(this.context, DynamicLoaderFactory.createErrorMessage(error), 0.1d);
                            DynamicLoaderFactory.setFallbackMode(true);
                        }
                    } else {
                        SystemClock.sleep(200);
                    }
                    i++;
                }
            }
        }
        DynamicLoaderFactory.doCallInitialize(this.context, dynamicLoader, error, this.useFallback, this.bundleWrapper, this.initListener);
        DynamicLoaderFactory.sInitializing.set(false);
    }
}
