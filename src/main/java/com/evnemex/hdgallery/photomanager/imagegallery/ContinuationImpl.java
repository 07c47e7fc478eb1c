/*
 * Saves the paused state of StepTask.execute and, on resume, stores the delivered value and calls
 * execute again with itself so the step continues from there.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ContinuationImpl extends BaseContinuation {
    public final StepTask owner;
    public StepTask step;
    public Object result;
    public int label;

    public ContinuationImpl(StepTask task, BaseContinuation completion) {
        super(completion);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
