/*
 * Completes a task from a result bundle: an error code of 0 sets a null result, and any other code
 * fails the task with an UpdateException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BundleResultCallback extends AppUpdateCallbackStub {
    public BundleResultCallback(PlayUpdateManager playUpdateManager, PlayLogger playLogger, TaskCompletionSource taskCompletionSource) {
        super(playUpdateManager, playLogger, taskCompletionSource);
    }

    @Override
    public final void zzb(Bundle bundle) {
        // The base handling runs first, before the task is completed.
        super.zzb(bundle);
        // A missing key reads as -2, so a bundle without an error code fails the task.
        int i = bundle.getInt("error.code", -2);
        TaskCompletionSource taskCompletionSource = this.taskSource;
        // The trySet calls leave an already completed task unchanged instead of throwing.
        if (i != 0) {
            taskCompletionSource.trySetException(new UpdateException(bundle.getInt("error.code", -2)));
        } else {
            taskCompletionSource.trySetResult(null);
        }
    }
}
