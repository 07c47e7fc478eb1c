package com.evnemex.hdgallery.photomanager.imagegallery;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.StartActivity;

/**
 * Follows a flexible update's download; once it is downloaded (status 11) the update is
 * completed, the same as the install button does.
 */
public final class InstallStateListener {
    public static final int DOWNLOADED = 11;
    public final StartActivity activity;

    public InstallStateListener(StartActivity activity) {
        this.activity = activity;
    }

    public final void onStateUpdate(int installStatus) {
        if (installStatus == DOWNLOADED) {
            new ClickHandler2(activity, -1).onClick(null);
        }
    }
}
