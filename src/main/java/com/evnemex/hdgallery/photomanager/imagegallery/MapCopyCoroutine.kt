/*
 * Runs a wrapped two-argument suspending block on a fresh mutable copy of a PreferencesState and
 * returns that copy. invoke goes through create, which stores the incoming state in result, and
 * then calls invokeSuspend. The label field records whether the block is being started (0) or
 * resumed (1); any other value throws.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

class MapCopyCoroutine(
    function: ContextOperation,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), ContextOperation {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    @JvmField
    val function: SuspendLambda = function as SuspendLambda

    override fun invoke(
        p1: Any?,
        p2: Any?): Any? {
        val state = p1 as PreferencesState
        return (this.create(p2 as Continuation<Any?>?, state) as MapCopyCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return MapCopyCoroutine(
            function as ContextOperation,
            completion
        ).apply { result = value }
    }

    override fun invokeSuspend(outcome: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state: PreferencesState
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            state = result as PreferencesState
            ResultKt.throwOnFailure(outcome)
        } else {
            ResultKt.throwOnFailure(outcome)
            // Work on a mutable copy of the current entries and hand it to the wrapped block
            val map = (result as PreferencesState).asMap()
            state = PreferencesState(LinkedHashMap(map), false)
            // Overwriting result with the copy lets the resumed path (label 1) return the copy
            // rather than the original state.
            result = state
            label = 1
            // If the block suspends, this instance is its continuation, so resumption re-enters
            // invokeSuspend with label 1.
            if ((function as ContextOperation).invoke(state, this) === suspended) {
                return suspended
            }
        }
        return state
    }
}
