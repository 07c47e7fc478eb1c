package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.APIInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Shared static state for remote config and ad loading. context is set only by loadRemoteConfig,
 * and loadAds and showUpdateDialog read it, so loadRemoteConfig must run first.
 */
public abstract class AdCache {
    public static final Handler handler;
    public static Dialog updateDialog;
    public static Runnable retryRunnable;
    public static APIInterface apiInterface;
    public static BackgroundListener remoteConfig;
    public static boolean initialized;
    public static ArrayList listeners;
    public static boolean adRunning = true;
    public static int adState;
    public static int retryCount;
    public static BaseActivity3 context;

    public static void loadRemoteConfig(BaseActivity3 adCachePromptActivity) {
        EventLogger.logEvent(GalleryApp.analytics, "remort_data_loadstart");
        EmptyTaskRunnable emptyTaskRunnable;
        // Retry state is reset before the runnable is posted. The runnable is stored first so
        // cancelPendingLoad can remove that same instance.
        adRunning = true;
        retryCount = 0;
        retryRunnable = emptyTaskRunnable = new EmptyTaskRunnable(3);
        handler.post(emptyTaskRunnable);
        context = adCachePromptActivity;
        remoteConfig = ((BackgroundRegistry) ComponentRegistry3.getRegistry().get(BackgroundRegistry.class)).getRemoteConfig();
        ConfigValueHolder configValueHolder = new ConfigValueHolder();
        long l = RemoteConfigSettings.defaultFetchInterval;
        configValueHolder.value = 0L;
        ConfigValueHolder fetchSettingsHolder = new ConfigValueHolder();
        fetchSettingsHolder.value = configValueHolder.value;
        BackgroundListener config = remoteConfig;
        Tasks.call(config.executor, new FetchTask(2, config, fetchSettingsHolder));

        /* Fetch the remote config and activate it once the fetch succeeds */
        BackgroundListener activeConfig = remoteConfig;
        RemoteConfigSettings settings = activeConfig.configSettings;
        // The stored minimum fetch interval wins; defaultFetchInterval is used only when no value
        // is saved under that key.
        long l2 = settings.preferencesHolder.sharedPreferences.getLong("minimum_fetch_interval_in_seconds", l);
        HashMap hashMap = new HashMap(settings.defaultValues);
        // The header goes into a copy, so settings.defaultValues itself is never changed.
        hashMap.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task task = settings.fetchHandler.getFetchTask();
        Task fetchTask = task.continueWithTask(settings.backgroundExecutor, new ConfigFetchCallable(settings, l2, hashMap)).onSuccessTask(DirectExecutor.INSTANCE, new ExecutorService21(4));
        // onSuccessTask skips activation when the fetch chain fails, but the completion listener
        // runs on success and failure alike.
        fetchTask.onSuccessTask(activeConfig.executor, new ConfigActivator(activeConfig)).addOnCompleteListener(new ExecutorService21(18));
    }

    public static void loadAds() {
        // Only the exact lowercase "yes" enables ads. null or any other value takes the hide
        // branch.
        if ("yes".equals(AdConfig.settingsEnabledFlag)) {
            if ("yes".equals(AdConfig.appOpenEnabledFlag)) {
                /* Increment ad display count in shared prefs */
                int i = PreferenceManager.getDefaultSharedPreferences(context).getInt("more_ads_counter", 0);
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                edit.putInt("more_ads_counter", i + 1);
                edit.apply();

                // resultCode is set before the loop, so every handler receives 1.
                AdViewBinder.resultCode = 1;
                Iterator it2 = AdViewBinder.handlers.iterator();
                while (it2.hasNext()) {
                    ((AdLoadHandler) it2.next()).handleAdLoadResult(AdViewBinder.resultCode);
                }
            } else {
                /* Load a native ad */
                AdLoader nativeAdLoader = new AdLoader.Builder(context, AdConfig.interstitialAdUnitId)
                        .forNativeAd(new ExecutorService21(16))
                        .withAdListener(new AdLoadFailureListener())
                        .build();

                AdViewBinder.resultCode = 0;
                Bundle ratingBundle = new Bundle();
                ratingBundle.putString("max_ad_content_rating", AdConfig.adRatingContent);
                AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, ratingBundle).build();

                nativeAdLoader.loadAd(request);
            }

        } else {
            AdViewBinder.loaded = true;
            Iterator it3 = AdViewBinder.handlers.iterator();
            while (it3.hasNext()) {
                ((AdLoadHandler) it3.next()).hideAdView();
            }
        }
    }

    public static void showUpdateDialog() {
        // The dialog is built once with the first context and reused after that. Content and
        // listener are set again on each call.
        if (updateDialog == null) {
            updateDialog = new Dialog(context);
        }
        updateDialog.setContentView(R.layout.dialog_common);
        // Gravity 17 is CENTER, layout -1 by -2 is full width by wrapped height, and color 0 gives
        // a transparent background.
        updateDialog.getWindow().setGravity(17);
        updateDialog.getWindow().setLayout(-1, -2);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        updateDialog.setCancelable(false);
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
        updateDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(new UpdateClickListener());
    }

    public static void cancelPendingLoad() {
        // adRunning is cleared only when a runnable has been stored.
        if (handler != null && retryRunnable != null) {
            adRunning = false;
            handler.removeCallbacks(retryRunnable);
        }
    }

    static {
        // The no-argument Handler binds to the Looper of the thread that first loads this class,
        // so that thread must have one.
        handler = new Handler();
        listeners = new ArrayList();
        initialized = false;
    }
}
