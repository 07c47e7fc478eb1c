/*
 * An ExecutorWorker built from the given thread factory, adding nothing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ComputationWorker extends ExecutorWorker {

    public ComputationWorker(RxThreadFactory threadFactory) {
        super(threadFactory);
    }
}
