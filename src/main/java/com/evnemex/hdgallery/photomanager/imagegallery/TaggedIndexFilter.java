/*
 * Suspend predicate that checks a CoroutineState against a fixed reference state. invoke creates a
 * copy carrying the candidate and evaluates it at once.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class TaggedIndexFilter extends SuspendLambda implements Function2 {
    public Object value;
    public final CoroutineState state;

    public TaggedIndexFilter(CoroutineState state, Completion2 continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((TaggedIndexFilter) create((Completion2) completion, (CoroutineState) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Completion2 create(Completion2 continuation, Object obj) {
        // The copy keeps the same reference state, so each candidate is compared with the one
        // given at construction.
        TaggedIndexFilter recorder = new TaggedIndexFilter(this.state, continuation);
        recorder.value = obj;
        return recorder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // With reference index 5, a TaggedIndex of index 5 passes and one of index 6 fails. Any
        // state that is not a TaggedIndex fails whatever its index.
        CoroutineState state2 = (CoroutineState) this.value;
        // Accepts tagged states whose index does not exceed this filter's state.
        return ((state2 instanceof TaggedIndex) && state2.index <= this.state.index);
    }
}
