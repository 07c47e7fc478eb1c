package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

import androidx.work.Worker;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzrr;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Runs one of several small tasks, selected by {@link #kind}, on its two arguments. */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public MultiTaskRunnable(Object second, ResultFuture future, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = future;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WorkForegroundTask task = (WorkForegroundTask) second;
                if (!(task.future.value instanceof CancelledMarker)) {
                    try {
                        ForegroundDetails foregroundDetails = (ForegroundDetails) ((ResultFuture) first).get();
                        if (foregroundDetails == null) {
                            String message = "Worker was marked important (" + task.workSpec.workerClassName
                                    + ") but did not provide ForegroundInfo";
                            throw new IllegalStateException(message);
                        }
                        WorkLogger.get();
                        int logId = WorkForegroundTask.LOG_ID;
                        String workerClassName = task.workSpec.workerClassName;
                        ResultFuture future = task.future;
                        ForegroundUpdater updater = task.foregroundUpdater;
                        Context context = task.context;
                        UUID id = task.worker.getId();
                        ResultFuture updateFuture = new ResultFuture();
                        ForegroundUpdateTask updateTask =
                                new ForegroundUpdateTask(updater, updateFuture, id, foregroundDetails, context);
                        updater.taskExecutor.execute(updateTask);
                        future.setFuture(updateFuture);
                    } catch (Throwable th) {
                        task.future.setException(th);
                    }
                }
                return;
            }
            case 1: {
                ResultFuture future = (ResultFuture) first;
                try {
                    future.set(((Worker) second).getForegroundInfo());
                } catch (Throwable th) {
                    future.setException(th);
                }
                return;
            }
            case 2: {
                WorkerRunner runner = (WorkerRunner) second;
                if (!(runner.resultFuture.value instanceof CancelledMarker)) {
                    try {
                        ((ResultFuture) first).get();
                        WorkLogger.get();
                        int logId = WorkerRunner.LOG_ID;
                        String workerClassName = runner.workSpec.workerClassName;
                        runner.resultFuture.setFuture(runner.worker.startWork());
                    } catch (Throwable th) {
                        runner.resultFuture.setException(th);
                    }
                }
                return;
            }
            case 3: {
                ReferenceQueue queue = (ReferenceQueue) first;
                // Drains collected references until the tracked set is empty.
                while (!((Set) second).isEmpty()) {
                    try {
                        TrackedReference reference = (TrackedReference) queue.remove();
                        if (!reference.owners.remove(reference)) {
                            continue;
                        }
                        reference.clear();
                    } catch (InterruptedException e) {
                    }
                }
                return;
            }
            case 4: {
                Callable callable = (Callable) first;
                TaskCompletionSource source = (TaskCompletionSource) second;
                Object result;
                try {
                    result = callable.call();
                } catch (MlKitTaskException e) {
                    source.setException(e);
                    return;
                } catch (Exception e) {
                    source.setException(new MlKitTaskException("Internal error has occurred when executing ML Kit tasks", 13,
                            e));
                    return;
                }
                source.setResult(result);
                return;
            }
            case 5: {
                SharedResource resource = (SharedResource) first;
                int remaining = resource.refCount.decrementAndGet();
                Preconditions.checkState(remaining >= 0);
                if (remaining == 0) {
                    resource.release();
                    resource.initialized.set(false);
                }
                zzrr.zza();
                ((TaskCompletionSource) second).setResult(null);
                return;
            }
            default: {
                SequentialExecutor executor = (SequentialExecutor) first;
                Preconditions.checkState(
                        ((AtomicReference) executor.runningThread).getAndSet(Thread.currentThread()) == null);
                Runnable runnable = (Runnable) second;
                try {
                    runnable.run();
                } catch (Throwable th) {
                    try {
                        ((AtomicReference) executor.runningThread).set(null);
                        executor.scheduleNext();
                    } catch (Throwable th1) {
                        th.addSuppressed(th1);
                    }
                    throw th;
                }
                ((AtomicReference) executor.runningThread).set(null);
                executor.scheduleNext();
                return;
            }
        }
    }
}
