/*
 * Runs dispatched tasks and delayed continuation resumes on a wrapped Executor. dispatch hands
 * runnables straight to it, while scheduleResume uses its own timer only when it is a
 * ScheduledExecutorService and otherwise passes the delay to Dispatchers.INSTANCE. On rejection,
 * the Job found in the context is cancelled, yet the work still goes to a fallback rather than
 * being dropped. Equality and hashing follow the identity of the wrapped executor, and close shuts
 * it down only when it is an ExecutorService.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends DispatcherBase implements Delay {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        Method method;
        this.executor = executor;
        method = ReflectionCache.policySetter;
        Executor executor2 = this.executor;
        // The cached reflective method may be null, and any Throwable from invoking it with TRUE
        // is swallowed, so construction never fails here; only a ScheduledThreadPoolExecutor
        // receives the call.
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor2 instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor2 : null;
            if (scheduledThreadPoolExecutor != null && (method = ReflectionCache.policySetter) != null) {
                method.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void scheduleResume(long timeMillis, CancellableContinuation cancellableContinuation) {
        ScheduledExecutorService scheduledExecutorService;
        Executor executor = this.executor;
        ScheduledFuture future = null;
        // Only a ScheduledExecutorService can delay a task itself; other executors leave future
        // null and drop through to the Dispatchers.INSTANCE fallback below.
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        if (scheduledExecutorService != null) {
            // The task wraps this dispatcher and the continuation and is scheduled to run after
            // timeMillis milliseconds.
            MultiTaskRunnable resumeTask = new MultiTaskRunnable(23, this, cancellableContinuation);
            try {
                future = scheduledExecutorService.schedule(resumeTask, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                // The CancellationException keeps the rejection as its cause; future stays null,
                // so the resume is still scheduled through Dispatchers.INSTANCE afterwards.
                CancellationException cancellation = new CancellationException("The task was rejected");
                cancellation.initCause(e);
                JobKey key = JobKey.INSTANCE;
                CancellableJob job = (CancellableJob) cancellableContinuation.context.get(key);
                if (job != null) {
                    job.cancel(cancellation);
                }
            }
        }
        // A scheduled future is registered as the continuation's cancellation handler through
        // FutureHandle, tying the pending timer to the continuation's lifetime.
        if (future != null) {
            cancellableContinuation.invokeOnCancellation(new FutureHandle(future, 0));
        } else {
            Dispatchers.INSTANCE.scheduleResume(timeMillis, cancellableContinuation);
        }
    }

    @Override
    public final void dispatch(ContextElement contextElement, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            CancellationException cancellation = new CancellationException("The task was rejected");
            cancellation.initCause(e);
            CancellableJob job = (CancellableJob) contextElement.get(JobKey.INSTANCE);
            if (job != null) {
                job.cancel(cancellation);
            }
            // After cancelling the job, the runnable still goes to DefaultDispatcher.FALLBACK, so
            // it is run elsewhere instead of being lost.
            DefaultDispatcher.FALLBACK.dispatch(contextElement, runnable);
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        ExecutorService executorService;
        Executor executor = this.executor;
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        } else {
            executorService = null;
        }
        if (executorService != null) {
            // shutdown stops new tasks but does not wait for running ones; executors that are not
            // an ExecutorService are left untouched.
            executorService.shutdown();
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Reference equality on the executor matches the identityHashCode used in hashCode, so two
        // dispatchers over the same executor are equal and hash alike.
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.executor.toString();
    }
}
