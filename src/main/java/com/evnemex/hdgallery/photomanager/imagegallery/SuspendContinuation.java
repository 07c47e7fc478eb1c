/*
 * Saved state of a SuspendOperation between suspension points; resuming re-enters the owner's
 * execute with this same object.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SuspendContinuation extends ContinuationBase {
    public SuspendOperation scope;
    public Object lastValue;
    public JobHandle job;
    public Object channel;
    public Object resumeValue;
    public int labelBits;
    public final SuspendOperation owner;

    public SuspendContinuation(SuspendOperation operation, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = operation;
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the top bit of labelBits, leaving the lower bits
        // unchanged, before calling execute(null, this).
        this.resumeValue = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
