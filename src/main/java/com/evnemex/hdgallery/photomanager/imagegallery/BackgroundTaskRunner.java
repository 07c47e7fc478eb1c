/*
 * A shared runner, made on the first getInstance call, pairs one single-thread executor with a
 * handler on the main looper. execute reaches the main thread through runOnMain, queues doLoad on
 * the executor from there, and posts the result back through the same handler.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs LoadTasks: onLoadStart on the main thread, doLoad on a worker thread, then onLoadCompleted
 * with doLoad's result on the main thread. Tasks run one after another.
 */
public final class BackgroundTaskRunner {
    public static BackgroundTaskRunner instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so threads calling at the same moment still get one runner and one worker.
     */
    public static synchronized BackgroundTaskRunner getInstance() {
        if (instance == null) {
            instance = new BackgroundTaskRunner();
        }
        return instance;
    }

    public void execute(final LoadTask task) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                task.onLoadStart();
                // Submitted only after onLoadStart has returned. If doLoad throws, nothing is
                // posted and onLoadCompleted is not called for that task.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final Object result = task.doLoad();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                task.onLoadCompleted(result);
                            }
                        });
                    }
                });
            }
        });
    }

    public void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, so onLoadStart has happened before execute
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
