/*
 * Handles the back press on the category preview screen. When mode is 0, handleOnBackPressed
 * delegates to performBack, which shows an ad tagged for this screen, logs an analytics event with
 * an empty bundle and then finishes the activity held in target. The activity constructor chains
 * to the boolean constructor with true, then sets mode and target. Any other mode value makes a
 * back press do nothing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back callback of CategoryPreviewActivity (mode 0): shows the back ad and closes the preview.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final CopyOnWriteArrayList listeners;
    public Object target;
    public int mode;
    public boolean fromActivity;

    public BackPressHandler(CategoryPreviewActivity activity) {
        this(true);
        this.mode = 0;
        this.target = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        performBack();
    }

    public final void performBack() {
        switch (mode) {
            case 0: {
                CategoryPreviewActivity activity = ((CategoryPreviewActivity) target);
                AdManager3.showAd(activity, "CategoryPreviewAct_back");
                Uri pendingUri = Main_Act.sPendingUri;
                GalleryApp.analytics.logEvent("CategoryPreviewAct_back", new Bundle());
                activity.finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The activity constructor passes true, so the callback starts enabled.
     */
    public BackPressHandler(boolean fromActivity) {
        super(fromActivity);
        this.listeners = new CopyOnWriteArrayList();
        this.fromActivity = fromActivity;
    }
}
