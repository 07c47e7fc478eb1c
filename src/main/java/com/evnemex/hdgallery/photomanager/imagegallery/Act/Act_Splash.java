/*
 * Shows a launch screen coloured for the light or dark theme, clears static ad fields in
 * AdManager2 and RemoteAdManager, starts a request for the more-apps list, and posts delayedAction
 * on a Handler after splashDelay milliseconds. onCreate does all of this and ends by calling
 * scheduleNavigation. onPause removes the pending task and sets wasPaused. onResume then re-posts
 * the task with a 3000 ms delay, or schedules it again through scheduleNavigation when no handler
 * or task exists.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.AdManager2;
import com.evnemex.hdgallery.photomanager.imagegallery.ApiCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorCompat;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.EmptyTaskRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.RemoteAdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.TaskRunnable4;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.APIClient;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.APIInterface;

import java.util.ArrayList;

public class Act_Splash extends BaseActivity3 {

    public RelativeLayout splashLayout;
    public TextView appNameView, appDescriptionView;
    public Handler delayHandler;
    /**
     * Task posted by scheduleNavigation; it is kept so onPause can remove this same instance from
     * delayHandler and onResume can post it again.
     */
    public TaskRunnable4 delayedAction;

    /**
     * Delay in milliseconds for the first posting from onCreate and for onResume when nothing
     * exists to re-post; a resume after a pause uses 3000 ms instead.
     */
    public final int splashDelay = 1000;


    /**
     * Static, so once any splash instance has been created it stays true for the rest of the
     * process; nothing in this class sets it back to false.
     */
    public static boolean splashCreated = false;

    /**
     * Set by onPause and cleared by onCreate and onResume, so only a resume that follows a pause
     * re-posts the task.
     */
    public static boolean wasPaused = false;
    /**
     * Builds a new updateDialog for this activity on each call and loads the remote config only
     * when a network is available. It then replaces delayHandler and delayedAction with new
     * instances and posts the task.
     */
    public final void scheduleNavigation(int delayMillis) {
        // Assigned before loadRemoteConfig runs, so onPause's null and isShowing check refers to
        // this activity's dialog.
        RemoteAdManager.updateDialog = new Dialog(this);
        if (AdManager2.isNetworkAvailable(this)) {
            RemoteAdManager.loadRemoteConfig(this);
        }
        delayHandler = new Handler();
        delayedAction = new TaskRunnable4(this, 0);
        delayHandler.postDelayed(delayedAction, delayMillis);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        CompatUtils.logEvent(GalleryApp.analytics,"splash_onBackPressed");
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.act_splash);

        // Both flags are reset on every create, so a fresh splash never inherits a pause from an
        // earlier instance.
        splashCreated = true;
        wasPaused = false;


        // Clears the exit, native and banner ad flags and references held statically, so later
        // screens do not reuse ad objects from an earlier session.
        AdManager2.exitShownFlag = false;
        AdManager2.nativeAd = null;
        AdManager2.bannerLoadingFlag = false;
        AdManager2.bannerLoadedFlag = false;
        AdManager2.instance.bannerView = null;


        splashLayout = findViewById(R.id.kb);
        appNameView = findViewById(R.id.tvAppName);
        appDescriptionView = findViewById(R.id.tvAppDec);

        if (isLightTheme()) {
            getWindow().setStatusBarColor(ColorCompat.getColor(getApplicationContext(), R.color.white));
            getWindow().setNavigationBarColor(ColorCompat.getColor(getApplicationContext(), R.color.white));
            // light status bar and light navigation bar flags
            getWindow().getDecorView().setSystemUiVisibility(8208);
            splashLayout.setBackgroundColor(ColorCompat.getColor(this, R.color.white));
            appNameView.setTextColor(ColorCompat.getColor(this, R.color.textSetLight));
            appDescriptionView.setTextColor(ColorCompat.getColor(this, R.color.textSetLight));
        } else {
            getWindow().setStatusBarColor(ColorCompat.getColor(getApplicationContext(), R.color.black));
            getWindow().setNavigationBarColor(ColorCompat.getColor(getApplicationContext(), R.color.black));
            splashLayout.setBackgroundColor(ColorCompat.getColor(this, R.color.black));
            appNameView.setTextColor(ColorCompat.getColor(this, R.color.white));
            appDescriptionView.setTextColor(ColorCompat.getColor(this, R.color.white));
        }

        // A launcher start into a task that already holds other activities finishes at once, so
        // the existing task is shown instead of a second splash. The theming above has already
        // run, but no request or delayed task is started.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) &&
                getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }


        // Resets the ad state and marks the more-apps load as running, then posts a task to
        // RemoteAdManager.handler before the API client is built.
        RemoteAdManager.adState = 0;
        RemoteAdManager.moreAppsRunning = true;
        RemoteAdManager.moreAppsRunnable = new EmptyTaskRunnable(4);
        RemoteAdManager.handler.post(RemoteAdManager.moreAppsRunnable);

        CompatUtils.logEvent(GalleryApp.analytics,"moreapp_req");
        // If client creation throws IllegalArgumentException, it is logged and apiInterface keeps
        // its previous value, which may be null.
        try {
            RemoteAdManager.apiInterface = APIClient.getClient(AdManager2.moreAppsApiUrl).createService();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // With no client, the more-apps load is cancelled. Otherwise listeners is replaced by an
        // empty list before the asynchronous request is enqueued, so readers never see a previous
        // session's entries while the request is in flight.
        if (RemoteAdManager.apiInterface == null) {
            RemoteAdManager.cancelMoreAppsLoad();
        } else {
            RemoteAdManager.listeners = new ArrayList<>();
            RemoteAdManager.apiInterface.getmore_list(AdManager2.appKey).enqueue(new ApiCallback(21));
        }

        scheduleNavigation(splashDelay);

        CompatUtils.logEvent(GalleryApp.analytics,"splash_oncreate");
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        CompatUtils.logEvent(GalleryApp.analytics,"SplashAct_onDestroy");
    }

    @Override
    public final void onPause() {
        super.onPause();
        CompatUtils.logEvent(GalleryApp.analytics,"SplashAct_onPause");
        // Dismisses a visible update dialog so it is not left showing over a paused activity.
        if (RemoteAdManager.updateDialog != null && RemoteAdManager.updateDialog.isShowing()) RemoteAdManager.updateDialog.dismiss();
        wasPaused = true;

        // Removing the pending task stops it firing while the splash is in the background;
        // onResume posts it again.
        if (delayHandler != null && delayedAction != null) {
            delayHandler.removeCallbacks(delayedAction);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CompatUtils.logEvent(GalleryApp.analytics,"SplashAct_onResume");
        // The first onResume after onCreate skips this block, because onCreate cleared wasPaused.
        // Example: create, then pause, then resume posts delayedAction after 3000 ms rather than
        // splashDelay.
        if (wasPaused) {
            wasPaused = false;

            if (delayHandler != null && delayedAction != null) {
                delayHandler.postDelayed(delayedAction, 3000);
            } else {
                scheduleNavigation(splashDelay);
            }
        }
    }
}
