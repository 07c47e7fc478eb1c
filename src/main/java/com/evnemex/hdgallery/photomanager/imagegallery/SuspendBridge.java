/*
 * Returns what calling the request gives. With kind 0 the delegate's conversion of the request is
 * returned as is. Any other kind treats that conversion as a Call and enqueues it with a callback
 * holding a cancellable continuation, so a coroutine caller can suspend until the callback resumes
 * it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SuspendBridge extends BaseCallAdapter {
    public final int kind;
    public final BodyConverter delegate;

    public SuspendBridge(MethodDescriptor method, Marker8 baseType, CallAdapterFactory annotations, BodyConverter suspendClientCall, int kind) {
        super(method, baseType, annotations);
        this.kind = kind;
        this.delegate = suspendClientCall;
    }

    @Override
    public final Object call(Request call, Object[] suspendCall) {
        switch(this.kind) {
            case 0:
                return this.delegate.convert(call);
            default:
                Call call1 = (Call) this.delegate.convert(call);
                // The continuation is always passed as the last argument.
                Continuation2 continuation = (Continuation2) suspendCall[suspendCall.length - 1];
                try {
                    CancellableContinuation cancellable = new CancellableContinuation(1, ContinuationsKt.intercepted(continuation));
                    cancellable.initCancellability();
                    cancellable.invokeOnCancellation(new CancelOnInvoke(call1, 2));
                    call1.enqueue(new CharSplitter(cancellable));
                    return cancellable.getResult();
                } catch (Exception e) {
                    CoroutineAdapterUtil.resumeWithException(e, continuation);
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
        }
    }
}
