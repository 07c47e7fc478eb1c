/*
 * Keeps the paused state of SuspendHandler.handle. On resume it records the value and re-enters
 * handle, passing null as the first argument and itself as the continuation.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ContinuationImpl3 extends BaseContinuation {
    public final SuspendHandler owner;
    public Object result;
    public int label;

    public ContinuationImpl3(SuspendHandler handler, Completion2 continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
