package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ResultContinuation extends ContinuationBase {
    public Object result;
    public int label;

    // Stores the result, flags the resume and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; the low bits keep the state label.
        this.label |= Integer.MIN_VALUE;
        CoroutineAdapterUtil.runSuspending(null, this);
        // Always reports suspension to its caller.
        return CoroutineState.COROUTINE_SUSPENDED;
    }

    public ResultContinuation(Continuation2 continuation) {
        super(continuation);
    }
}
