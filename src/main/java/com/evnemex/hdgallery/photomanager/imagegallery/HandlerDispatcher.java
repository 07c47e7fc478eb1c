/*
 * Runs tasks and delayed continuation resumes on an Android Handler's thread. dispatch posts
 * blocks, scheduleResumeAfterDelay posts a delayed resume, and isDispatchNeeded lets an immediate
 * variant run work inline when the caller is already on the handler's looper. Each non-immediate
 * instance builds an immediate twin in its constructor that shares the same handler. When the
 * handler refuses a post, dispatchRejected cancels the context's job and hands the block to
 * DefaultDispatcher.ioDispatcher instead. Equality and hashing follow the handler only.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CancellationException;

public final class HandlerDispatcher extends MainDispatcherBase implements Delay {
    public final Handler handler;
    public final String name;
    public final boolean isImmediate;
    /**
     * Holds this for an immediate instance; a non-immediate instance holds the twin that its
     * constructor creates.
     */
    private volatile HandlerDispatcher _immediate;
    public final HandlerDispatcher immediate;

    public HandlerDispatcher(Handler handler, String name, boolean immediate) {
        this.handler = handler;
        this.name = name;
        this.isImmediate = immediate;
        _immediate = immediate ? this : null;
        HandlerDispatcher handlerDispatcher = _immediate;
        // For a non-immediate instance, the nested call passes true, and that constructor takes
        // the this branch and stops. Exactly one extra instance is built, and the recursion goes
        // no further.
        if (handlerDispatcher == null) {
            handlerDispatcher = new HandlerDispatcher(handler, name, true);
            _immediate = handlerDispatcher;
        }
        this.immediate = handlerDispatcher;
    }

    public HandlerDispatcher(Handler handler) {
        this(handler, null, false);
    }

    @Override
    public final void scheduleResumeAfterDelay(long j, CancellableContinuationImpl continuation) {
        IndexedRunnable runnable = new IndexedRunnable(14, continuation, this);

        // Delays above the constant are clamped to it before posting; smaller values pass through
        // unchanged.
        long token = j > 4611686018427387903L ? 4611686018427387903L : j;

        // Handler.postDelayed returns false when the message cannot be queued, typically because
        // the looper is quitting. The rejected path then runs, and no cancellation callback is
        // registered.
        if (!this.handler.postDelayed(runnable, token)) {
            this.dispatchRejected(continuation.context, runnable);
        } else {
            // Registered only after a successful post, with the same runnable instance that was
            // queued.
            continuation.invokeOnCancellation(new ContextOperation(1, this, runnable));
        }
    }

    @Override
    public final void dispatch(ContextElement context, Runnable block) {
        if (this.handler.post(block)) {
            return;
        }
        dispatchRejected(context, block);
    }

    @Override
    public final boolean isDispatchNeeded() {
        // Non-immediate dispatchers always ask for a post. An immediate one asks only when
        // MediaFiles.areEqual does not match the calling thread's looper, which is null off looper
        // threads, with the handler's looper.
        if (!this.isImmediate) return true;
        Looper looper = Looper.myLooper();
        Handler handler = this.handler;
        return true ^ MediaFiles.areEqual(looper, handler.getLooper());
    }

    public final void dispatchRejected(ContextElement context, Runnable block) {
        CancellationException cancellationException = new CancellationException("The task was rejected, the handler underlying the dispatcher '" + this + "' was closed");
        // The job is looked up under TypeDispatcher.KIND_5; when no job is present, only the
        // re-dispatch happens.
        JobHandle job = (JobHandle) context.get(TypeDispatcher.KIND_5);
        if (job != null) {
            job.cancel(cancellationException);
        }
        // The block goes to DefaultDispatcher.ioDispatcher whether or not a job was cancelled.
        DefaultDispatcher.ioDispatcher.dispatch(context, block);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two dispatchers on the same handler are equal regardless of name or immediate flag, so
        // an instance equals its immediate twin. hashCode uses the handler's identity to stay
        // consistent with this.
        return (obj instanceof HandlerDispatcher) && ((HandlerDispatcher) obj).handler == this.handler;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.handler);
    }

    @Override
    public final String toString() {
        DispatcherDefaults defaults = DefaultDispatcher.defaultDispatcher;
        HandlerDispatcher mainDispatcher = MainDispatcher.instance;

        String dispatcherName;
        String baseString;

        // Known main instances print fixed names. Others print the name, or the handler's toString
        // when unnamed, and immediate ones add .immediate; an unnamed immediate dispatcher prints
        // the handler text followed by .immediate.
        if (this == mainDispatcher) {
            dispatcherName = "Dispatchers.Main";
        } else {
            HandlerDispatcher handlerDispatcher;

            try {
                handlerDispatcher = mainDispatcher.immediate;
            } catch (UnsupportedOperationException e) {
                handlerDispatcher = null;
            }

            if (this == handlerDispatcher) {
                dispatcherName = "Dispatchers.Main.immediate";
            } else {
                dispatcherName = null;
            }
        }

        if (dispatcherName != null) {
            return dispatcherName;
        }

        baseString = this.name;

        if (baseString == null) {
            baseString = this.handler.toString();
        }

        if (this.isImmediate) {
            baseString = StringConcatHelper.concat(baseString, ".immediate");
        }

        return baseString;
    }
}
