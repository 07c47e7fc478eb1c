package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Plain base of every screen built on BaseActivity3 and of the category screens: they open in the
 * language chosen on the language screen (Base_Language). Activity results are registered through
 * registerForResult.
 */
public abstract class ActivityHost extends Base_Language {

    /**
     * Must run before the activity is started, like registerForActivityResult.
     */
    public final PermissionLauncher registerForResult(ActivityResultContract contract, ActivityResultCallback callback) {
        return new PermissionLauncher(registerForActivityResult(contract, callback));
    }
}
