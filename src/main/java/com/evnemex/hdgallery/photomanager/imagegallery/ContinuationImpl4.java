/*
 * Continuation for CoroutineOwner.applyTransform that keeps the label and three fields across a
 * pause. On resume it stores the delivered value and calls the static applyTransform again with
 * the owner, null and itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ContinuationImpl4 extends BaseContinuation {
    public final CoroutineOwner owner;
    public Object result;
    public int label;
    public CoroutineOwner first;
    public CompletableResult second;
    public Object third;

    public ContinuationImpl4(CoroutineOwner coroutineOwner, BaseContinuation continuation) {
        super(continuation);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return CoroutineOwner.applyTransform(this.owner, null, this);
    }
}
