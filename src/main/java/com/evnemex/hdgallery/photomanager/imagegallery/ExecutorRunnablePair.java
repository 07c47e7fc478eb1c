/*
 * Holds a Runnable and an Executor together in final fields; note that the constructor takes the
 * runnable before the executor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.concurrent.Executor;

public final class ExecutorRunnablePair {
    public final Executor executor;
    public final Runnable runnable;

    public ExecutorRunnablePair(Runnable runnable2, Executor executor2) {
        this.executor = executor2;
        this.runnable = runnable2;
    }
}
