/*
 * Continuation that stores the resumed value and re-enters CoroutineHolder.runSuspend with itself
 * as the continuation.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SuspendContinuation2 extends ContinuationBase {
    public final CoroutineHolder holder;
    public CoroutineHolder savedHolder;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored first so that runSuspend, which receives this object, can read the resumed value.
        this.result = result;
        // mark the state as resumed
        this.state |= Integer.MIN_VALUE;
        return CoroutineHolder.runSuspend(this.holder, null, this);
    }

    public SuspendContinuation2(CoroutineHolder coroutineHolder, Completion2 completion2) {
        super(completion2);
        this.holder = coroutineHolder;
    }
}
