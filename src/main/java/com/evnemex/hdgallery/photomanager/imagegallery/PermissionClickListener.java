package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Permission_Act;

/**
 * Buttons of the permission screen: 0 allow (asks for the missing permissions, or goes on when
 * none is missing), 1 deny (goes on without them, like back).
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final Permission_Act activity;
    public final int action;

    public PermissionClickListener(Permission_Act activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            if (activity.hasAllPermissions()) {
                activity.goToStartActivity();
            } else {
                activity.requestPermissions();
            }
            return;
        }
        activity.goToStartActivity();
    }
}
