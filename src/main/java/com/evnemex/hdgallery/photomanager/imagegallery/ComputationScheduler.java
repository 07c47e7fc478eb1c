/*
 * Runs tasks on a fixed set of workers picked in round-robin order. A static block sizes the pool
 * from the processor count, capped by an optional system property, and clamps the thread priority.
 * The constructor then swaps the empty pool for a full one. createWorker hands out a
 * CompositeWorker over the next worker, while scheduleDirect submits straight to that worker's
 * executor. With no workers, both fall back to an already disposed pool.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ComputationScheduler extends ObserveScheduler {

    public static final RxThreadFactory threadFactory;

    public static final int computationThreads;

    public static final ComputationWorker shutdownPool;
    public static final RoundRobinPool emptyPool;

    public final AtomicReference<RoundRobinPool> pool;

    static {
        shutdownPool = new ComputationWorker(new RxThreadFactory("RxComputationShutdown"));
        shutdownPool.dispose();

        int threads = Runtime.getRuntime().availableProcessors();
        int maxThreads = Integer.getInteger("rx2.computation-threads", 0);
        // A missing, zero, negative or too large setting falls back to the processor count; for
        // example, 8 cores with a setting of 16 gives 8 threads.
        if (maxThreads <= 0 || maxThreads > threads) {
            maxThreads = threads;
        }
        computationThreads = maxThreads;

        int priority = Integer.getInteger("rx2.computation-priority", Thread.NORM_PRIORITY);
        // Clamps into the range 1 to 10, so a setting of 15 becomes 10.
        priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));

        threadFactory = new RxThreadFactory("RxComputationThreadPool", priority, true);
        emptyPool = new RoundRobinPool(0, threadFactory);

        ComputationWorker[] workers = emptyPool.workers;
        for (ComputationWorker w : workers) {
            w.dispose();
        }
    }

    public ComputationScheduler() {
        pool = new AtomicReference<>(emptyPool);
        RoundRobinPool update = new RoundRobinPool(computationThreads, threadFactory);
        // If another pool was already installed, the new workers are disposed rather than kept.
        if (!pool.compareAndSet(emptyPool, update)) {
            ComputationWorker[] workers = update.workers;
            for (ComputationWorker w : workers) {
                w.dispose();
            }
        }
    }

    @Override
    public final ScheduleWorker createWorker() {
        RoundRobinPool current = pool.get();
        int size = current.size;
        ComputationWorker worker;
        // Pick the next worker in round-robin order, or the shut down one if there are none.
        if (size == 0) {
            worker = shutdownPool;
        } else {
            // The index grows without bound and is reduced modulo size; with 4 workers, six calls
            // pick 0, 1, 2, 3, 0, 1.
            worker = current.workers[(int) (current.nextIndex++ % size)];
        }
        return new CompositeWorker(worker);
    }

    @Override
    public final DisposableHandle scheduleDirect(MultiTaskRunnable action, TimeUnit unit) {
        RoundRobinPool current = pool.get();
        int size = current.size;
        ExecutorWorker worker;
        if (size == 0) {
            worker = shutdownPool;
        } else {
            worker = current.workers[(int) (current.nextIndex++ % size)];
        }
        DirectTask task = new DirectTask(action);
        DisposableHandle result = task;
        ExecutorService executor = worker.executor;
        try {
            task.setFuture(executor.submit(task));
        } catch (RejectedExecutionException e) {
            RxHooks.onError(e);
            result = EmptyHandle.INSTANCE;
        }
        return result;
    }
}
