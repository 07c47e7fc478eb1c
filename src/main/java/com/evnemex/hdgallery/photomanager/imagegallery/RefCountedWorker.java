/*
 * Counts the holders of a worker in one long and runs its queued tasks in order. External and
 * non-external holders share the counter. When a release brings the counter to zero or below,
 * shutdown runs if the flag is set, and delayed work goes to the shared event loop.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class RefCountedWorker extends TaskDispatcher {
    public static final int INITIAL_STATE = 0;
    public TaskQueue pendingTasks;
    // Retains with external == true are counted in units of 2^32, the others in units of 1.
    public long referenceCount;
    public boolean shutdownRequested;

    public final void enqueue(PendingTask runnable) {
        // The queue is created on first enqueue, so runNextPending must treat null as empty.
        if (this.pendingTasks == null) {
            this.pendingTasks = new TaskQueue();
        }
        this.pendingTasks.addLast(runnable);
    }

    public abstract Thread getWorkerThread();

    public abstract long getTimestamp();

    public abstract void shutdown();

    public final void retain(boolean external) {
        this.referenceCount += external ? 4294967296L : 1L;
        if (external) {
            return;
        }
        // Only a non-external retain sets this flag here.
        this.shutdownRequested = true;
    }

    public final void release(boolean wasExternal) {
        this.referenceCount -= wasExternal ? 4294967296L : 1L;
        if (this.referenceCount > 0) {
            return;
        }
        if (this.shutdownRequested) {
            shutdown();
        }
    }

    public final boolean runNextPending() {
        TaskQueue pending = this.pendingTasks;
        if (pending == null) {
            return false;
        }
        PendingTask task = (PendingTask) (pending.isEmpty() ? null : pending.removeFirst());
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    public final boolean isRetained() {
        // For example, one external and three internal retains give 4294967299, so this returns
        // true; after the external release the count is 3 and it returns false.
        return this.referenceCount >= 4294967296L;
    }

    public void scheduleDelayed(long j, TimedTask runnable) {
        SharedEventLoop.INSTANCE.schedule(j, runnable);
    }
}
