/*
 * Runs each Runnable elsewhere. In mode 0 it wraps the task in a TaskRunnable and gives it to the
 * target ExecutorService. In any other mode it posts the command unchanged to the handler of the
 * target Callback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Executor that hands work to an executor service (mode 0) or posts it to a handler.
 */
public final class DispatchingExecutor implements Executor {
    public final int mode;
    public final Object target;

    public DispatchingExecutor(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void execute(Runnable command) {
        switch (mode) {
            case 0:
                ((ExecutorService) target).execute(new TaskRunnable(command, 0));
                break;
            // Here the target must be a Callback whose handler is a Handler, or the casts throw.
            default:
                ((Handler) (((Callback) target).handler)).post(command);
                break;
        }
    }
}
