/*
 * Wraps one pool worker for a single scheduler client and sends every task to that worker's
 * executor. Immediate and timed tasks are tracked in two separate groups, and both are held by a
 * third group. Disposing the wrapper disposes that third group, and any task offered after that is
 * dropped.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.concurrent.TimeUnit;

public final class CompositeWorker extends ScheduleWorker {

    public final ComputationWorker parentPool;

    public final DisposableGroup tasks;

    public final DisposableGroup delayedTasks;

    public final DisposableGroup compositeTasks;

    public volatile boolean disposed;

    public CompositeWorker(ComputationWorker parentPool) {
        this.parentPool = parentPool;
        this.tasks = new DisposableGroup(1);
        this.delayedTasks = new DisposableGroup(0);
        this.compositeTasks = new DisposableGroup(1);
        // Nesting both groups here lets the single dispose call reach immediate and timed tasks
        // alike.
        this.compositeTasks.add(tasks);
        this.compositeTasks.add(delayedTasks);
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            disposed = true;
            compositeTasks.dispose();
        }
    }

    @Override
    public final DisposableHandle schedule(Runnable runnable, TimeUnit unit) {
        // Returns the shared empty handle instead of scheduling once the worker is disposed.
        if (disposed) {
            return EmptyHandle.INSTANCE;
        }

        return parentPool.scheduleActual(runnable, unit, delayedTasks);
    }

    @Override
    public final void scheduleNow(WorkerTask runnable) {
        if (disposed) {
            return;
        }

        parentPool.scheduleActual(runnable, TimeUnit.MILLISECONDS, tasks);
    }
}
