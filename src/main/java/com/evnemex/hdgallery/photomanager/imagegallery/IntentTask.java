/*
 * Pairs an Intent with a TaskCompletionSource created per instance, so whoever handles the intent
 * can complete the linked task.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentTask {

    public final TaskCompletionSource completionSource = new TaskCompletionSource<>();

    public final Intent intent;

    public IntentTask(Intent intent) {
        this.intent = intent;
    }
}
