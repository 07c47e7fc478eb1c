/*
 * Serves as one listener for several Google Play services task and ad callbacks as well as app
 * interfaces, and most of its work happens in onComplete. When a remote config task finishes,
 * onComplete logs analytics events, copies each non-empty remote string into static fields of
 * AdManager2 and AdManager3, cancels the pending retry on RemoteAdManager's handler, records a
 * first-load flag in default shared preferences, then calls RemoteAdManager.loadAds and may show
 * an update dialog. onNativeAdLoaded stores a loaded native ad in AdViewBinder's static state and
 * passes it to each registered handler. All state is shared through static fields of those
 * classes, so RemoteAdManager.remoteConfig and RemoteAdManager.context must be set before a
 * successful task completes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOUnaryOperator;
import org.apache.commons.io.output.ThresholdingOutputStream;

/** Shared callback whose behaviour for several interfaces is selected by {@link #type}. */
public final class ResultCallback2 implements OnFailureListener, Marker, ImageObserver, SuccessContinuation, IOPredicate, NativeAd.OnNativeAdLoadedListener, OnCompleteListener, ErrorCallback {
    /**
     * Preset instances that can be handed out as listeners without allocating; they differ only in
     * the stored type value.
     */
    public static final ResultCallback2 INSTANCE_22 = new ResultCallback2(22);
    public static final ResultCallback2 INSTANCE_23 = new ResultCallback2(23);
    public static final ResultCallback2 INSTANCE_24 = new ResultCallback2(24);
    public static final ResultCallback2 INSTANCE_25 = new ResultCallback2(25);
    public static final ResultCallback2 INSTANCE_26 = new ResultCallback2(26);
    /**
     * Set once in the constructor; no callback branches on it.
     */
    public final int type;

    public ResultCallback2(int i) {
        this.type = i;
    }

    /**
     * The exception is accepted and nothing else happens, so errors reported through ErrorCallback
     * stop here with no logging or retry.
     */
    @Override
    public final void onError(Exception exc) {
    }

    /**
     * The incoming value is not used; the task always completes with a null result.
     */
    @Override
    public final Task then(Object obj) {
        // Tasks.forResult returns a task that has already completed, so a chain built with
        // onSuccessTask and this continuation moves on at once with a null value.
        return Tasks.forResult(null);
    }


    @Override
    public final void onComplete(Task task) {
        // On failure, loadAds still runs, so ads load with whatever settings are already held. The
        // retry is cancelled and two events are logged, the second carrying the retry count: a
        // retryCount of 2 gives "remort_data_failedtime2".
        if (!task.isSuccessful()) {
            RemoteAdManager.loadAds();
            // adRunning is cleared only when both the handler and the runnable exist; otherwise
            // the flag keeps its current value.
            if (RemoteAdManager.handler != null && RemoteAdManager.retryRunnable != null) {
                RemoteAdManager.adRunning = false;
                RemoteAdManager.handler.removeCallbacks(RemoteAdManager.retryRunnable);
            }
            CompatUtils.logEvent(GalleryApp.analytics, "remort_data_failed");
            CompatUtils.logEvent(GalleryApp.analytics, "remort_data_failedtime" + RemoteAdManager.retryCount);
            return;
        }
        // The result is cast to Boolean, so the task must carry a Boolean. Any other type throws
        // ClassCastException, and a null result throws NullPointerException when it is unboxed.
        boolean booleanValue = ((Boolean) task.getResult()).booleanValue();
        RemoteAdManager.initialized = true;
        CompatUtils.logEvent(GalleryApp.analytics, "remort_data_success");
        CompatUtils.logEvent(GalleryApp.analytics, "remort_data_successtime" + RemoteAdManager.retryCount);
        // The flag only selects which analytics event is logged; the settings below are applied in
        // both cases.
        if (booleanValue) {
            CompatUtils.logEvent(GalleryApp.analytics, "remort_data_updated_true");
        } else {
            CompatUtils.logEvent(GalleryApp.analytics, "remort_data_updated_false");
        }
        // Every key is read before any field changes. A key with no value comes back from remote
        // config as an empty string, and that is the case the checks below test for.
        String string = RemoteAdManager.remoteConfig.getString("google_interstitial");
        String string2 = RemoteAdManager.remoteConfig.getString("google_native_banner_category");
        String string3 = RemoteAdManager.remoteConfig.getString("google_native_banner_categoryPic");
        String string4 = RemoteAdManager.remoteConfig.getString("google_native_banner_Picker");
        String string5 = RemoteAdManager.remoteConfig.getString("google_banner_DupPic");
        String string6 = RemoteAdManager.remoteConfig.getString("google_banner_DupVid");
        String string7 = RemoteAdManager.remoteConfig.getString("google_banner_MapPic");
        String string8 = RemoteAdManager.remoteConfig.getString("google_banner_MapGrid");
        String string9 = RemoteAdManager.remoteConfig.getString("google_banner_EditPic");
        String string10 = RemoteAdManager.remoteConfig.getString("ifShow_native_banner_HomeScreen");
        String string11 = RemoteAdManager.remoteConfig.getString("GOOGLE_NATIVE_BANNER_HomeScreen");
        String string12 = RemoteAdManager.remoteConfig.getString("ifShow_banner_ImageShowScreen");
        String string13 = RemoteAdManager.remoteConfig.getString("GOOGLE_BANNER_ImageShowScreen");
        String string14 = RemoteAdManager.remoteConfig.getString("ginter_max_inter_ads_show");
        String string15 = RemoteAdManager.remoteConfig.getString("ginter_gapbetweentwointer");
        String string16 = RemoteAdManager.remoteConfig.getString("ginter_CountDownTimer");
        String string17 = RemoteAdManager.remoteConfig.getString("firsttime");
        String string18 = RemoteAdManager.remoteConfig.getString("updatenow");
        String string19 = RemoteAdManager.remoteConfig.getString("playstore_link");
        String string20 = RemoteAdManager.remoteConfig.getString("max_ad_content_rating");
        String string21 = RemoteAdManager.remoteConfig.getString("is_main_inter_show");
        String string22 = RemoteAdManager.remoteConfig.getString("more_app_url");
        String string23 = RemoteAdManager.remoteConfig.getString("more_app_ac_name");
        String string24 = RemoteAdManager.remoteConfig.getString("show_more_app_native_banner");
        String string25 = RemoteAdManager.remoteConfig.getString("show_more_app_banner");
        String string26 = RemoteAdManager.remoteConfig.getString("only_show_more_app_native_banner");
        String string27 = RemoteAdManager.remoteConfig.getString("only_show_more_app_banner");
        String string28 = RemoteAdManager.remoteConfig.getString("small_native_banner_show_category");
        String string29 = RemoteAdManager.remoteConfig.getString("small_native_banner_show_categoryPic");
        String string30 = RemoteAdManager.remoteConfig.getString("small_native_banner_show_Picker");
        String string31 = RemoteAdManager.remoteConfig.getString("banner_google_show_DupPic");
        String string32 = RemoteAdManager.remoteConfig.getString("banner_google_show_DupVid");
        String string33 = RemoteAdManager.remoteConfig.getString("banner_google_show_MapPic");
        String string34 = RemoteAdManager.remoteConfig.getString("banner_google_show_MapGrid");
        String string35 = RemoteAdManager.remoteConfig.getString("banner_google_show_EditPic");
        String string36 = RemoteAdManager.remoteConfig.getString("only_show_more_app_native_Exit");
        String string37 = RemoteAdManager.remoteConfig.getString("dialog_ad_show_Exit");
        String string38 = RemoteAdManager.remoteConfig.getString("show_more_app_native_Exit");
        String string39 = RemoteAdManager.remoteConfig.getString("exit_native_ad_id");
        String string40 = RemoteAdManager.remoteConfig.getString("language_native_bignative_show");
        String string41 = RemoteAdManager.remoteConfig.getString("language_native_adshow");
        String string42 = RemoteAdManager.remoteConfig.getString("more_app_language_ad");
        String string43 = RemoteAdManager.remoteConfig.getString("only_show_more_languaged");
        String string44 = RemoteAdManager.remoteConfig.getString("language_native_banner");
        String string45 = RemoteAdManager.remoteConfig.getString("language_native_bignative");
        // Only non-empty remote values replace the current settings.
        if (!string.matches("")) {
        }
        // matches("") treats the empty pattern as a regex that must match the whole string, so it
        // is true only for "". A value of a single space therefore counts as non-empty and is
        // stored. To find which setting a remote key controls, follow these assignments rather
        // than the key names.
        if (!string10.matches("")) {
            AdManager2.settingsEnabledFlag = string10;
        }
        if (!string11.matches("")) {
            AdManager2.interstitialAdUnitId = string11;
        }
        if (!string12.matches("")) {
            AdManager2.trashEnabledFlag = string12;
        }
        if (!string13.matches("")) {
            AdManager2.rewardAdUnitId = string13;
        }
        if (!string2.matches("")) {
            AdManager2.nativeAdUnitId = string2;
        }
        if (!string3.matches("")) {
            AdManager2.appOpenAdUnitId = string3;
        }
        if (!string4.matches("")) {
            AdManager2.exitAdUnitId = string4;
        }
        if (!string5.matches("")) {
            AdManager2.largeNativeAdUnitId = string5;
        }
        if (!string6.matches("")) {
            AdManager2.rewardedAdUnitId = string6;
        }
        if (!string7.matches("")) {
            AdManager2.collageAdUnitId = string7;
        }
        if (!string8.matches("")) {
            AdManager2.collageAltAdUnitId = string8;
        }
        if (!string9.matches("")) {
            AdManager2.splashAdUnitId = string9;
        }
        if (!string14.matches("")) {
            // A value that is not a plain integer, such as "5s", is ignored and the current
            // value is kept.
            try {
                AdManager3.disabledMode = Integer.parseInt(string14);
            } catch (NumberFormatException e) {
            }
        }
        // Integer overflow is handled the same way as bad text: "3000000000" is beyond int range,
        // throws NumberFormatException, and the old value stays. Negative numbers such as "-1"
        // parse and are stored without any range check.
        if (!string15.matches("")) {
            try {
                AdManager3.showThreshold = Integer.parseInt(string15);
            } catch (NumberFormatException e) {
            }
        }
        if (!string16.matches("")) {
            try {
                AdManager3.timeoutMillis = Integer.parseInt(string16);
            } catch (NumberFormatException e) {
            }
        }
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a non-empty
        // value such as "yes" or "1" sets adLoading to false rather than leaving it unchanged.
        if (!string17.matches("")) {
            AdManager3.adLoading = Boolean.parseBoolean(string17);
        }
        // The same raw value is compared with "yes" at the end of this method to decide whether
        // the update dialog is shown.
        if (!string18.matches("")) {
            AdManager2.privacyFlag = string18;
        }
        if (!string19.matches("")) {
            // Stored exactly as received, with no check of format; an empty remote value keeps the
            // previous prefix.
            AdManager2.playStoreUrlPrefix = string19;
        }
        if (!string20.matches("")) {
            AdManager2.adRatingContent = string20;
        }
        if (!string21.matches("")) {
            AdManager2.interstitialFlag = string21;
        }
        if (!string22.matches("")) {
            AdManager2.moreAppsApiUrl = string22;
        }
        if (!string23.matches("")) {
            AdManager2.appKey = string23;
        }
        if (!string24.matches("")) {
            AdManager2.rewardEnabledFlag = string24;
        }
        if (!string25.matches("")) {
            AdManager2.nativeEnabledFlag = string25;
        }
        if (!string26.matches("")) {
            AdManager2.appOpenEnabledFlag = string26;
        }
        if (!string27.matches("")) {
            AdManager2.exitEnabledFlag = string27;
        }
        if (!string28.matches("")) {
            AdManager2.splashEnabledFlag = string28;
        }
        if (!string29.matches("")) {
            AdManager2.albumEnabledFlag = string29;
        }
        if (!string30.matches("")) {
            AdManager2.viewerEnabledFlag = string30;
        }
        if (!string31.matches("")) {
            AdManager2.slideshowEnabledFlag = string31;
        }
        if (!string32.matches("")) {
            AdManager2.galleryEnabledFlag = string32;
        }
        if (!string33.matches("")) {
            AdManager2.editorEnabledFlag = string33;
        }
        if (!string34.matches("")) {
            AdManager2.cameraEnabledFlag = string34;
        }
        if (!string35.matches("")) {
            AdManager2.shareEnabledFlag = string35;
        }
        if (!string36.matches("")) {
            AdManager2.deleteEnabledFlag = string36;
        }
        if (!string37.matches("")) {
            AdManager2.homeEnabledFlag = string37;
        }
        if (!string38.matches("")) {
            AdManager2.favoriteEnabledFlag = string38;
        }
        if (!string39.matches("")) {
            AdManager2.bannerAdUnitId = string39;
        }
        if (!string40.matches("")) {
            AdManager2.searchEnabledFlag = string40;
        }
        if (!string41.matches("")) {
            AdManager2.lockEnabledFlag = string41;
        }
        if (!string42.matches("")) {
            AdManager2.rateEnabledFlag = string42;
        }
        if (!string43.matches("")) {
            AdManager2.renameEnabledFlag = string43;
        }
        if (!string44.matches("")) {
            AdManager2.moreAppsBannerAdUnitId = string44;
        }
        if (!string45.matches("")) {
            AdManager2.moreAppsNativeAdUnitId = string45;
        }
        // The retry is cancelled only after every setting has been applied, with the same guard as
        // on the failure path.
        if (RemoteAdManager.handler != null && RemoteAdManager.retryRunnable != null) {
            RemoteAdManager.adRunning = false;
            RemoteAdManager.handler.removeCallbacks(RemoteAdManager.retryRunnable);
        }
        // The preferences are created lazily from the activity held by RemoteAdManager, so that
        // activity must not be null when this runs.
        AdConfig config = AdManager2.instance;
        BaseActivity3 activity = RemoteAdManager.context;
        if (config.preferences == null) {
            config.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        }
        // The flag is written only while it is still false, so the commit happens once until the
        // app's preferences are cleared. commit writes synchronously on the calling thread.
        if (!config.preferences.getBoolean("firsttime_load", false)) {
            AdConfig config1 = AdManager2.instance;
            BaseActivity3 activity1 = RemoteAdManager.context;
            if (config1.preferences == null) {
                config1.preferences = PreferenceManager.getDefaultSharedPreferences(activity1);
            }
            SharedPreferences.Editor edit = config1.preferences.edit();
            edit.putBoolean("firsttime_load", true);
            edit.commit();
        }
        // Ads are loaded after the new settings are in place, so this load uses the remote values
        // rather than the earlier ones.
        RemoteAdManager.loadAds();
        // The comparison is case-sensitive: "Yes" does not show the dialog. The isFinishing check
        // keeps a dialog from being attached to an activity that is closing.
        if (string18.equals("yes") && !RemoteAdManager.context.isFinishing()) {
            RemoteAdManager.showUpdateDialog();
        }
    }

    /**
     * The failure is ignored; nothing is logged or retried here.
     */
    @Override
    public final void onFailure(Exception exc) {
    }

    /**
     * The ad is kept in a static field so other code can read the latest one. The loading flag is
     * cleared before the listeners are notified, so any listener that checks it sees the load as
     * finished.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdViewBinder.nativeAd = nativeAd;
        Objects.toString(nativeAd);
        AdViewBinder.nativeAd = nativeAd;
        AdViewBinder.loading = false;
        // Each registered handler receives the same ad object in iteration order, and handlers
        // stay registered after they are notified.
        Iterator it = AdViewBinder.listeners.iterator();
        while (it.hasNext()) {
            ((AdLoadHandler) it.next()).showNativeAd(nativeAd);
        }
    }

    public final void accept(ValueSupplier valueSupplier) {
    }

    /**
     * Returns true only for null, so a filter using this predicate passes null elements and
     * rejects each non-null one.
     */
    @Override
    public final boolean test(Object obj) {
        return Objects.isNull(obj);
    }
}
