/*
 * Continuation that stores the value it is resumed with and re-enters the outer scope's execute,
 * passing itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ResumeContinuation extends BaseContinuation {
    public final SuspendScope outer;
    public Completion completion;
    public Object result;
    public int label;

    public ResumeContinuation(SuspendScope o, BaseContinuation continuation) {
        super(continuation);
        this.outer = o;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower 31 bits; for example, label 2 becomes
        // Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return outer.execute(null, this);
    }
}
