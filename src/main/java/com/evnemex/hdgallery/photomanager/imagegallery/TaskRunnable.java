/*
 * Runnable base whose run calls execute and passes any Exception thrown to the
 * TaskCompletionSource through trySetException, which leaves an already completed task unchanged.
 * Without a source the exception is dropped. run sets no result on success, and Errors are not
 * caught.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    public final TaskCompletionSource source;

    public TaskRunnable() {
        this.source = null;
    }

    public TaskRunnable(TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    public abstract void execute();

    @Override
    public final void run() {
        TaskCompletionSource taskCompletionSource;
        try {
            execute();
        } catch (Exception e) {
            taskCompletionSource = this.source;
            if (!(taskCompletionSource == null)) {
                taskCompletionSource.trySetException(e);
            }
        }
    }
}
