/*
 * A timed entry that, when run, resumes its continuation on the stored task loop; time holds the
 * moment given at construction.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ScheduledTask extends TimedTask {
    public final TaskLoop callback;
    public final ResumableContinuation continuation;

    public ScheduledTask(TaskLoop j, long j2, ResumableContinuation resumableContinuation) {
        this.callback = j;
        this.time = j2;
        this.index = -1;
        this.continuation = resumableContinuation;
    }

    @Override
    public final void run() {
        this.continuation.resumeOn(this.callback);
    }

    @Override
    public final String toString() {
        return super.toString() + this.continuation;
    }
}
