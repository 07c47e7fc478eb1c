/*
 * Holds a fixed array of workers, one per requested thread, plus a running counter that callers
 * advance to pick them in turn.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class RoundRobinPool {

    public final int size;
    public final ComputationWorker[] workers;
    public long nextIndex;

    public RoundRobinPool(int maxThreads, RxThreadFactory threadFactory) {
        this.size = maxThreads;
        this.workers = new ComputationWorker[maxThreads];
        for (int i = 0; i < maxThreads; i++) {
            this.workers[i] = new ComputationWorker(threadFactory);
        }
    }
}
