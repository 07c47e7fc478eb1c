/*
 * On a failed ad load, clears AdManager's native ad, sets its loadFailed flag and asks each
 * registered handler to refresh.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.Objects;

public final class AdLoadFailureListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Objects.toString(adError);
        super.onAdFailedToLoad(adError);
        AdManager.getInstance().getClass();
        // The flag and cleared ad are set before the handlers run, so they see the failed state.
        AdManager.nativeAd = null;
        AdManager.loadFailed = true;
        for (AdLoadHandler handler : (ArrayList<AdLoadHandler>) AdManager.handlers) {
            handler.refreshNativeAd();
        }
    }
}
