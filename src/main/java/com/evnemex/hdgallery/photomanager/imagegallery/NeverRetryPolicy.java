/*
 * Failure policy that hands its task to the superclass and declines every retry, whatever the
 * error.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class NeverRetryPolicy extends FailurePolicy {

    public NeverRetryPolicy(JobHandle task) {
        super(task);
    }

    @Override
    public final boolean shouldRetry(Throwable err) {
        return false;
    }
}
