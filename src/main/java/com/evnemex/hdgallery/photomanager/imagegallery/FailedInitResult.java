/*
 * Init result for a failed ads SDK initialization: isSuccess is always false and the message comes
 * from the stored cause.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

public final class FailedInitResult implements AudienceNetworkAds.InitResult {
    /**
     * The message is built from this cause by DynamicLoaderFactory.createErrorMessage each time
     * getMessage is called.
     */
    public final Throwable cause;

    public FailedInitResult(Throwable cause) {
        this.cause = cause;
    }

    @Override // com.facebook.ads.AudienceNetworkAds.InitResult
    public boolean isSuccess() {
        return false;
    }

    @Override // com.facebook.ads.AudienceNetworkAds.InitResult
    public String getMessage() {
        return DynamicLoaderFactory.createErrorMessage(this.cause);
    }
}
