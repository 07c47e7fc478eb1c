/*
 * Base for a background job that runs its work through a shared queue and reports the outcome as a
 * Play services Task. Subclasses supply prepare, doInBackground and cleanup. submit pairs a
 * TaskRunnable, which holds this runner and the Callable, with a TaskListener, which holds the
 * executor. It hands both to taskQueue and returns the Task of a TaskCompletionSource they share.
 * activeCount must already be above zero when submit is called, so callers have to raise it first.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AsyncTaskRunner {
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final TaskQueue taskQueue = new TaskQueue(2, false);

    public abstract Object doInBackground(TaskInput taskInput) throws ScanException;

    public final Task submit(Executor executor, Callable callable, CancellationToken cancellationToken) {
        // Preconditions.checkState throws IllegalStateException when the count is zero or
        // negative, so a submit made before anything increments activeCount fails at once.
        Preconditions.checkState(this.activeCount.get() > 0);

        // If the caller's token is already cancelled, the method returns Tasks.forCanceled()
        // straight away: nothing is queued and no runnable or listener is built.
        if (!cancellationToken.isCancellationRequested()) {
            CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
            // The returned Task is bound to a fresh internal token, not to the caller's. The
            // listener and runnable below are each given both tokens and this same completion
            // source.
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
            TaskListener taskListener = new TaskListener(executor, cancellationToken, cancellationTokenSource, taskCompletionSource);
            TaskRunnable taskRunnable = new TaskRunnable(this, cancellationToken, cancellationTokenSource, callable, taskCompletionSource);
            this.taskQueue.execute(taskRunnable, taskListener);
            return taskCompletionSource.getTask();
        }
        return Tasks.forCanceled();
    }

    public abstract void cleanup();

    public abstract void prepare() throws ScanException;
}
