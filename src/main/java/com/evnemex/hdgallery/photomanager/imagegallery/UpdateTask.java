package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request to the Play Store update service, run on the connection's handler. The request
 * cannot reach a Play Store here, so running it fails the task with -9.
 */
public final class UpdateTask implements Runnable {
    public final Object owner;
    public final TaskCompletionSource source;
    public final Object request;
    public final Object extra;
    public final int kind;

    public UpdateTask(Object owner, TaskCompletionSource source, Object request, Object extra) {
        this(owner, source, request, extra, 0);
    }

    public UpdateTask(Object owner, TaskCompletionSource source, Object request, Object extra, int kind) {
        this.owner = owner;
        this.source = source;
        this.request = request;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void run() {
        source.trySetException(new UpdateException(-9));
    }
}
