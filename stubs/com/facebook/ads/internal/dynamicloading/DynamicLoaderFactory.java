// Stand-in for Facebook Audience Network (not served here / ad service): makes a do-nothing loader and reports the init result to the listener.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DynamicLoaderFactory {
    public static final AtomicBoolean sInitializing = new AtomicBoolean();
    private static boolean fallbackMode;

    private DynamicLoaderFactory() {
    }

    /**
     * Returns an empty loader and ignores both arguments, loading nothing and never failing; in
     * the SDK this step loads the Audience Network core, which can fail.
     */
    public static DynamicLoader doMakeLoader(Context context, boolean useFallback) {
        return new DynamicLoader() {
        };
    }

    public static synchronized void setFallbackMode(boolean fallback) {
        fallbackMode = fallback;
    }

    public static String createErrorMessage(Throwable cause) {
        return "Can't load Audience Network: " + cause;
    }

    public static AudienceNetworkAds.InitResult createErrorInitResult(Throwable cause) {
        return new Result(false, createErrorMessage(cause));
    }

    public static void doCallInitialize(Context context, DynamicLoader loader, Throwable error, boolean useFallback,
            MultithreadedBundleWrapper bundle, AudienceNetworkAds.InitListener listener) {
        if (listener == null) {
            return;
        }
        listener.onInitialized(loader != null ? new Result(true, "Initialized") : createErrorInitResult(error));
    }

    private static final class Result implements AudienceNetworkAds.InitResult {
        private final boolean success;
        private final String message;

        Result(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        @Override
        public boolean isSuccess() {
            return success;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
