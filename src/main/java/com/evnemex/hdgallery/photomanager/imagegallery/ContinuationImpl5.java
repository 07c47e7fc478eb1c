/*
 * Continuation for CoroutineOwner.initialize; on resume it re-enters initialize with the owner and
 * itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ContinuationImpl5 extends BaseContinuation {
    public final CoroutineOwner owner;
    public int label;
    public CoroutineOwner first;
    public Snapshot second;
    public Object third;

    public ContinuationImpl5(CoroutineOwner coroutineOwner, BaseContinuation continuation) {
        super(continuation);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // There is no separate result field, so the resumed value is kept in third, next to the
        // other values saved across a pause.
        this.third = obj;
        // Sign bit marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return CoroutineOwner.initialize(this.owner, this);
    }
}
