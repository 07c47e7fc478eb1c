/*
 * Continuation for CoroutineOwner.readState. On resume it stores the value and re-enters readState
 * with null, false and itself, while step keeps a PendingJob across the pause.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ContinuationImpl8 extends BaseContinuation {
    public final CoroutineOwner owner;
    public Object result;
    public int label;
    public PendingJob step;

    public ContinuationImpl8(CoroutineOwner coroutineOwner, BaseContinuation continuation) {
        super(continuation);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readState(null, false, this);
    }
}
