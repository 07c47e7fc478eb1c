/*
 * A serializable wrapper that holds a non-null Throwable as a failure value.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public final class FailureResult2 implements Serializable {
    public final Throwable exception;

    public FailureResult2(Throwable th) {
        NullChecks.checkNotNullParameter(th, "exception");
        this.exception = th;
    }

    /**
     * Equality is decided by NullChecks.areEqual on the wrapped exceptions; the hash and text also
     * come from the exception.
     */
    public final boolean equals(Object obj) {
        return (obj instanceof FailureResult2) && NullChecks.areEqual(this.exception, ((FailureResult2) obj).exception);
    }

    public final int hashCode() {
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.exception + ")";
    }
}
