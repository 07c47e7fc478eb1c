/*
 * Records that a continuation was cancelled, keeping a non-null cause and a resumed flag that
 * starts at zero.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends CancellableBase {
    /**
     * The field name string must match the volatile int field below, or newUpdater throws when the
     * class loads.
     */
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");
    private volatile int _resumed;

    public CancelledContinuation(CancellableContinuationImpl delegate, Throwable cancelCause, boolean handled) {
        // A null cause is replaced by a CancellationException that names the delegate, so the base
        // class always receives a cause.
        super(cancelCause != null ? cancelCause : new CancellationException("Continuation " + delegate + " was cancelled normally"), handled);
        this._resumed = 0;
    }
}
