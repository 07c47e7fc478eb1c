/*
 * Creates daemon threads at a fixed priority, optionally as NamedThread. Each thread is named with
 * a prefix plus a number. The factory is itself the AtomicLong counter, so numbering is shared by
 * every caller and starts at 1.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class RxThreadFactory extends AtomicLong implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final boolean useNamedThread;

    public RxThreadFactory(String str) {
        // Uses priority 5 and plain Thread instances.
        this(str, 5, false);
    }

    public RxThreadFactory(String str, int i, boolean z) {
        this.namePrefix = str;
        this.priority = i;
        this.useNamedThread = z;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RxThreadFactory[");
        sb.append(this.namePrefix);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        StringBuilder sb = new StringBuilder();
        sb.append(this.namePrefix);
        sb.append('-');
        // With prefix "io", successive threads are named "io-1", "io-2", and so on.
        sb.append(incrementAndGet());
        String sb2 = sb.toString();
        if (this.useNamedThread) {
            thread = new NamedThread(sb2, runnable);
        } else {
            thread = new Thread(runnable, sb2);
        }
        thread.setPriority(this.priority);
        // Daemon threads do not keep the JVM alive after all non-daemon threads have ended.
        thread.setDaemon(true);
        return thread;
    }
}
