/*
 * Handles a loaded native ad: sets AdManager2.favoriteShownFlag, keeps the ad in
 * AdManager2.secondNativeAd, and shows it through Language_Act.showNativeAd. The big frame is used
 * when searchEnabledFlag equals "yes", otherwise the small one.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Language_Act;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;

    public AdLoadedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

        AdManager2.favoriteShownFlag = true;

        // The ad is stored before the frame check, so it is kept even when a frame is not yet set
        // and nothing is shown.
        AdManager2.secondNativeAd = nativeAd;
        if (Language_Act.bigNativeFrame == null || Language_Act.smallNativeFrame == null) {
            return;
        }

        // A finishing activity is replaced by Language_Act.instance if that one is still live; if
        // both are finishing, control falls through and the original activity is passed below.
        if (activity.isFinishing()) {
            Activity fallbackActivity = Language_Act.instance;
            if (fallbackActivity != null && !fallbackActivity.isFinishing()) {
                if (AdManager2.searchEnabledFlag.equals("yes")) {
                    Language_Act.showNativeAd(Language_Act.instance, Language_Act.bigNativeFrame);
                } else {
                    Language_Act.showNativeAd(Language_Act.instance, Language_Act.smallNativeFrame);
                }
                return;
            }
        }

        if (AdManager2.searchEnabledFlag.equals("yes")) {
            Language_Act.showNativeAd(activity, Language_Act.bigNativeFrame);
        } else {
            Language_Act.showNativeAd(activity, Language_Act.smallNativeFrame);
        }
    }
}
