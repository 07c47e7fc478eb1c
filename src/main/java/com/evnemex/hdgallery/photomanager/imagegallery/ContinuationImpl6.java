/*
 * Continuation for CoroutineOwner.awaitReady, which is re-entered with this object on each resume.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ContinuationImpl6 extends BaseContinuation {
    /**
     * Final owner that resumption always calls back into.
     */
    public final CoroutineOwner owner1;
    /**
     * Mutable slot saved across a pause, set apart from owner1, alongside counter.
     */
    public CoroutineOwner owner;
    public int counter;
    public int label;
    public Object result;

    public ContinuationImpl6(CoroutineOwner coroutineOwner, BaseContinuation continuation) {
        super(continuation);
        this.owner1 = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner1.awaitReady(this);
    }
}
