/*
 * Holds the suspended state of ScopedFileReader.readAll: the step label, the frame, the pending
 * input and the resumed result. invokeSuspend stores the result and calls readAll again with this
 * object.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SuspendingContinuation extends ContinuationBase {
    public Object pendingInput;
    public FrameState frame;
    public Object result;
    public int label;
    public final ScopedFileReader owner;

    public SuspendingContinuation(ScopedFileReader scopedFileReader, ContinuationBase continuation) {
        super(continuation);
        this.owner = scopedFileReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while leaving its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return ScopedFileReader.readAll(owner, this);
    }
}
