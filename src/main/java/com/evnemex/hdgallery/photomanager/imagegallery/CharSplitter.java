package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Permission_Act;

/**
 * Hands the result of the app-settings screen back to Permission_Act under the request code it
 * noted before launching (pendingAction), then clears that code.
 */
public final class CharSplitter implements ActivityResultCallback<ActivityResult> {
    public final Object target;

    public CharSplitter(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Permission_Act activity = (Permission_Act) target;
        activity.onActivityResult(activity.pendingAction, result.getResultCode(), result.getData());
        activity.pendingAction = -1;
    }
}
