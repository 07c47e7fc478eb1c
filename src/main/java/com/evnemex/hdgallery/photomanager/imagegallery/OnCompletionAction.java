/*
 * Completion callback that passes parent and value to NullChecks.callCatchingException. If that
 * returns a non-null EnumBase, the result goes to RequestArgApplier.applyContext with the stored
 * continuation. It returns Unit.INSTANCE whatever the outcome.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class OnCompletionAction extends Lambda implements DisposableHandle {
    public final DisposableHandle parent;
    public final Object value;
    public final ContextElement continuation;

    public OnCompletionAction(DisposableHandle parent, Object value, ContextElement continuation) {
        super(1);
        this.parent = parent;
        this.value = value;
        this.continuation = continuation;
    }

    @Override
    public Object $onCompletion$(Object param) {
        Throwable cause = (Throwable) param;
        EnumBase oldValue = NullChecks.callCatchingException(parent, value, null);
        // A null result means there is nothing to apply, so the continuation is left untouched.
        if (oldValue != null) {
            RequestArgApplier.applyContext(continuation, oldValue);
        }
        return Unit.INSTANCE;
    }
}
