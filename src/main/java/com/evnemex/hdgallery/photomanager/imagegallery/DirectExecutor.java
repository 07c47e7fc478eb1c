/*
 * Executor that runs each submitted task synchronously on the caller's thread, exposed as a single
 * enum instance.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
