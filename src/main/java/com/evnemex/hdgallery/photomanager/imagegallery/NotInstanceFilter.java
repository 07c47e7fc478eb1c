/*
 * Suspend predicate over a CoroutineState. invoke builds a fresh instance holding the state and
 * runs it at once, returning true unless the state is an UninitializedState.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class NotInstanceFilter extends SuspendLambda implements Function2 {
    public Object value;

    public NotInstanceFilter(int i, Completion2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((NotInstanceFilter) create((Completion2) completion, (CoroutineState) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Completion2 create(Completion2 continuation, Object obj) {
        // Each call gets its own instance, so value is never shared between separate checks.
        NotInstanceFilter recorder = new NotInstanceFilter(2, continuation);
        recorder.value = obj;
        return recorder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the state is examined.
        ResultKt.throwOnFailure(obj);
        return !((CoroutineState) this.value instanceof UninitializedState);
    }
}
