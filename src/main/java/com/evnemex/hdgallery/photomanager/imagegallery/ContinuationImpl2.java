/*
 * Carries the paused state of a SuspendFunction call. The fields keep an owner, three saved values
 * and a Lock across a pause, and invokeSuspend re-enters call with a null first argument and
 * itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ContinuationImpl2 extends BaseContinuation {
    public final SuspendFunction func;
    public Object result;
    public int label;
    public CoroutineOwner owner;
    public Object first;
    public Object second;
    public Object third;
    public Lock state;

    public ContinuationImpl2(SuspendFunction func, BaseContinuation continuation) {
        super(continuation);
        this.func = func;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.func.call(null, this);
    }
}
