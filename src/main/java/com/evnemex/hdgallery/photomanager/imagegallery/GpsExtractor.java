package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Image_openwith_activity;

/**
 * Callback for one target. A BaseActivity2 (the main screen) gets its layout pass once its window
 * is laid out; an Image_openwith_activity gets the app-settings result under the request code it
 * noted; a RestoreTask gets copy progress. mapSource holds the in-app update component.
 */
public final class GpsExtractor implements CheckCompletedListener, ActivityResultCallback<ActivityResult>, ProgressCallback {
    public static MapSource mapSource;
    public final Object target;

    public GpsExtractor(Object target) {
        this.target = target;
    }

    @Override
    public final void onCheckCompleted() {
        BaseActivity2 activity = (BaseActivity2) target;
        if (!activity.isFinishing()) {
            activity.onLayoutChanged();
            activity.applyToolbarColor();
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Image_openwith_activity activity = (Image_openwith_activity) target;
        activity.onActivityResult(activity.savedOrientation, result.getResultCode(), result.getData());
        activity.savedOrientation = -1;
    }

    @Override
    public final void onProgress(float bytes) {
        RestoreTask.publish((RestoreTask) target, new Object[]{Long.valueOf((long) bytes)});
    }
}
