/*
 * Variant holding a failure's Throwable; toString reads the cause's message, so cause must be
 * non-null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class FailureResult extends BaseVariant {
    public final Throwable cause;

    public FailureResult(Throwable th) {
        this.cause = th;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ")";
    }
}
