/*
 * Adds no behaviour: each of the three overrides passes its arguments or result straight through
 * to the wrapped launcher.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * The launcher handed back by BaseActivity3.registerForResult; every call goes to the launcher
 * that the activity registered.
 */
public final class PermissionLauncher<I> extends ActivityResultLauncher<I> {
    public final ActivityResultLauncher<I> launcher;

    public PermissionLauncher(ActivityResultLauncher<I> launcher) {
        this.launcher = launcher;
    }

    @Override
    public void launch(I input, ActivityOptionsCompat options) {
        // options may be null and are passed on unchanged.
        launcher.launch(input, options);
    }

    @Override
    public void unregister() {
        // This ends the wrapped launcher's registration itself, not just this wrapper.
        launcher.unregister();
    }

    @Override
    public ActivityResultContract<I, ?> getContract() {
        return launcher.getContract();
    }
}
