package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.OooOOOo;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the back action for a CategoryPreviewActivity (mode 0) or an OooOOOo fragment (mode 1).
 * Each constructor sets the mode that matches its target.
 */
public final class BackPressHandler {
    public final CopyOnWriteArrayList listeners;
    public BackPressCallback callback;
    public Object target;
    public int mode;
    public boolean fromActivity;

    public BackPressHandler(CategoryPreviewActivity activity) {
        this(true);
        this.mode = 0;
        this.target = activity;
    }

    public BackPressHandler(OooOOOo fragment) {
        this(false);
        this.mode = 1;
        this.target = fragment;
    }

    /**
     * Each cast relies on mode matching the type of target. Any mode other than 0 falls through to
     * the fragment case.
     */
    public final void performBack() {
        switch (mode) {
            case 0: {
                CategoryPreviewActivity activity = ((CategoryPreviewActivity) target);
                AdHelper.showAd(activity, "CategoryPreviewAct_back");
                Uri pendingUri = Main_Act.sPendingUri;
                GalleryApp.analytics.logEvent(new Bundle(), "CategoryPreviewAct_back");
                activity.finish();
                break;
            }
            case 1:
            default: {
                OooOOOo fragment = ((OooOOOo) target);

                fragment.OooOoO0(true);
                if (fragment.OooO0oo.OooO00o) {
                    fragment.Oooo0o();
                } else {
                    fragment.OooO0oO.OooO0OO();
                }
                break;
            }
        }
    }

    /**
     * The activity constructor passes true here and the fragment constructor passes false.
     */
    public BackPressHandler(boolean fromActivity) {
        this.listeners = new CopyOnWriteArrayList();
        this.fromActivity = fromActivity;
    }
}
