/*
 * Adapts a Continuation2 to Callback. onValue wraps the value with Mode.wrap and resumes the
 * delegate through CoroutineAdapterUtil. onNextValue passes the wrapped value straight to the
 * delegate's deliver.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public class DelegatingCallback extends AbstractCallback implements Callback {
    public final Continuation2 delegate;

    public DelegatingCallback(Continuation2 continuation, ContextElement contextElement) {
        super(contextElement, true);
        this.delegate = continuation;
    }

    @Override
    public final Callback asCallback() {
        // Returns the delegate only when it already implements Callback, otherwise null.
        Continuation2 toKotlinContinuation = this.delegate;
        return toKotlinContinuation instanceof Callback ? (Callback) toKotlinContinuation : null;
    }

    @Override
    public void onValue(Object value) {
        CoroutineAdapterUtil.resume(ContinuationsKt.asContinuation(this.delegate), Mode.wrap(value));
    }

    @Override
    public void onNextValue(Object value) {
        this.delegate.deliver(Mode.wrap(value));
    }

    @Override
    public final boolean isDirect() {
        return true;
    }
}
