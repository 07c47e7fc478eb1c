/*
 * Thread factory for named worker threads. Each task is wrapped in a DispatchRunnable that also
 * receives this factory, and the thread itself comes from the platform default factory.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public static final ThreadFactory DEFAULT_THREAD_FACTORY = Executors.defaultThreadFactory();

    public final AtomicLong threadCounter = new AtomicLong();
    public final String namePrefix;
    public final int priority;
    /**
     * priority and threadPolicy are only stored here; DispatchRunnable is given this factory
     * together with each task.
     */
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        DispatchRunnable dispatchRunnable = new DispatchRunnable(10, this, runnable);
        Thread thread = DEFAULT_THREAD_FACTORY.newThread(dispatchRunnable);
        // Names run "prefix Thread #0", "prefix Thread #1" and so on, from a counter that
        // increments atomically across threads. Locale.ROOT keeps the digits ASCII whatever the
        // device locale.
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", namePrefix, threadCounter.getAndIncrement()));
        return thread;
    }
}
