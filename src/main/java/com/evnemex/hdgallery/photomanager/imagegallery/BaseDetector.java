package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds what every detector shares: its options, the executor the work runs on and the closed
 * flag. Once closed, a detector refuses new images.
 */
public abstract class BaseDetector {
    public final DefaultDetectorOptions options;
    public final Executor executor;
    public final AtomicBoolean isClosed = new AtomicBoolean(false);

    public BaseDetector(DefaultDetectorOptions options, Executor executor) {
        this.options = options;
        this.executor = executor;
    }

    public void close() {
        isClosed.set(true);
    }
}
