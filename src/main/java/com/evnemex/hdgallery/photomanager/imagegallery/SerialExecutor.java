/*
 * Runs work on a wrapped ExecutorService. execute passes a runnable straight through with no
 * ordering. enqueue chains it onto the last queued Task, so each one starts only after the
 * previous one finishes. The chain begins with an already completed task.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock;

    public Task tail;

    @Override
    public final void execute(Runnable command) {
        this.executor.execute(command);
    }

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
        this.lock = new Object();
        this.tail = Tasks.forResult(null);
    }

    // Chains the runnable after the previously enqueued one so they run in order.
    public final Task enqueue(Runnable command) {
        // The lock makes reading and replacing the tail one step, so two callers cannot chain onto
        // the same task.
        synchronized (this.lock) {
            Task continueWithTask = this.tail.continueWithTask(this.executor, new FailureHandler(command, 9));
            this.tail = continueWithTask;
            return continueWithTask;
        }
    }
}
