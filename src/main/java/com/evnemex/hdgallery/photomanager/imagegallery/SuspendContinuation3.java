/*
 * Continuation for a CoroutineOwner suspending call. On resume it stores the result, marks label
 * and calls CoroutineOwner.execute(outer, false, this) again, returning whatever that call
 * returns.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SuspendContinuation3 extends ContinuationBase {

    public CoroutineOwner savedOwner;

    public CoroutineState savedState;

    public boolean savedFlag;

    public Object result;

    public int label;

    public final CoroutineOwner outer;

    public SuspendContinuation3(CoroutineOwner coroutineOwner, Completion2 completion2) {
        super(completion2);
        this.outer = coroutineOwner;
    }

    @Override
    public final Object resumeWithResult(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        label |= Integer.MIN_VALUE;
        return CoroutineOwner.execute(outer, false, this);
    }
}
