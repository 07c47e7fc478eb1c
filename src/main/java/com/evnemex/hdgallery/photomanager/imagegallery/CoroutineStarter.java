/*
 * Holds what is needed to start a suspend lambda: its completion result, coroutine state and
 * caller context.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class CoroutineStarter {
    public final CompletableResult owner;
    public final ContextElement callerContext;
    public final CoroutineState state;
    public final SuspendLambda function;

    public CoroutineStarter(Function2 transform, CompletableResult result, CoroutineState coroutineState, ContextElement callerContext) {
        NullChecks.checkNotNull(callerContext, "callerContext");
        // Any Function2 that is not a SuspendLambda fails this cast with ClassCastException.
        this.function = (SuspendLambda) transform;
        this.owner = result;
        this.state = coroutineState;
        this.callerContext = callerContext;
    }
}
