/*
 * Bridges a ResultReceiver callback to a Tasks API task: any result, whatever its code or bundle,
 * completes the TaskCompletionSource with null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultReceiver extends ResultReceiver {
    public final TaskCompletionSource taskSource;

    public TaskResultReceiver(Handler handler, TaskCompletionSource taskCompletionSource) {
        super(handler);
        this.taskSource = taskCompletionSource;
    }

    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int i, Bundle bundle) {
        // trySetResult is used instead of setResult, so a second delivery to an already completed
        // task does not throw.
        this.taskSource.trySetResult(null);
    }
}
