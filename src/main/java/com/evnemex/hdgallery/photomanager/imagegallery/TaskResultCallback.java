/*
 * Completes a TaskCompletionSource from an error callback: a non-null exception fails the task,
 * otherwise the stored SyncResult becomes its result, optionally after a bounded wait on a helper
 * thread. The trySet calls leave an already-completed task as it is.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskResultCallback implements ErrorCallback {
    public final SyncClient client;
    public final TaskCompletionSource source;
    public final boolean awaitCompletion;
    public final SyncResult result;

    public TaskResultCallback(SyncClient client, TaskCompletionSource source, boolean z, SyncResult result) {
        this.client = client;
        this.source = source;
        this.awaitCompletion = z;
        this.result = result;
    }

    @Override
    public final void onError(Exception exc) {
        TaskCompletionSource completionSource = this.source;
        if (exc != null) {
            completionSource.trySetException(exc);
            return;
        }
        // The latch goes to a new thread running DispatchRunnable type 22 with the client; the
        // result is set after the wait whether the latch reached zero or time ran out.
        if (this.awaitCompletion) {
            // Wait up to two seconds for the client, restoring the interrupt flag afterwards.
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new DispatchRunnable(22, this.client, latch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executorService = AppExecutors.executor;
            boolean interrupted = false;
            try {
                long nanos = timeUnit.toNanos(2L);
                long deadline = System.nanoTime() + nanos;
                while (true) {
                    try {
                        latch.await(nanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException unused) {
                        interrupted = true;
                        // After an interrupt only the time left before the deadline is waited:
                        // interrupted at 0.5 s, it waits about 1.5 s more; a negative remainder
                        // returns at once.
                        nanos = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        completionSource.trySetResult(this.result);
    }
}
