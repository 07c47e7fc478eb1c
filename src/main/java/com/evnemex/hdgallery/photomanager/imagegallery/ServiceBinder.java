/*
 * Binder that passes an intent task to the service's IntentProcessor and reports back through the
 * task once processing completes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;
import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceBinder extends Binder {
    public final AnimationHelper service;

    public ServiceBinder(AnimationHelper service) {
        this.service = service;
    }

    /**
     * Callers from any other UID get a SecurityException. The service's delegate must be an
     * IntentProcessor. Work runs on its executor, and completion is delivered to
     * CallbackAdapter(task, 12) through SwitchableExecutor(1).
     */
    public final void dispatchBind(IntentTask task) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        }
        Intent intent = task.intent;
        IntentProcessor processor = (IntentProcessor) this.service.delegate;
        processor.getClass();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        processor.executor.execute(new IntentTaskRunnable(processor, intent, taskCompletionSource, 5));
        taskCompletionSource.getTask().addOnCompleteListener(new SwitchableExecutor(1), new CallbackAdapter(task, 12));
    }
}
