package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of every screen built on BaseActivity3 and of the category screens. Activity
 * results are registered through registerForResult.
 */
public abstract class ActivityHost extends AppCompatActivity {

    /**
     * Must run before the activity is started, like registerForActivityResult.
     */
    public final PermissionLauncher registerForResult(ActivityResultContract contract, ActivityResultCallback callback) {
        return new PermissionLauncher(registerForActivityResult(contract, callback));
    }
}
