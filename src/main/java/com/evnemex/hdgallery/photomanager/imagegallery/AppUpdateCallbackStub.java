/*
 * Receives replies from the Play app-update service as a binder callback. The constructor stores
 * the update manager, logger and task source, then registers this object under the update-service
 * callback descriptor. Each callback removes the task source from the manager's service connection
 * and then logs its own name; neither reads the Bundle it is given.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class AppUpdateCallbackStub extends CallbackBinder implements UpdateServiceCallback {
    public final PlayUpdateManager service;
    public final PlayLogger listener;
    public final TaskCompletionSource taskSource;

    public AppUpdateCallbackStub(PlayUpdateManager playUpdateManager, PlayLogger playLogger, TaskCompletionSource taskCompletionSource) {
        super(0);
        this.service = playUpdateManager;
        // Registers this object under the callback interface descriptor string, between storing
        // the manager and the remaining fields.
        attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
        this.listener = playLogger;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public void onRequestInfo(Bundle bundle) {
        // Unregistering comes before logging, so the connection has already dropped this task when
        // the message is written.
        this.service.serviceConnection.unregisterTask(this.taskSource);
        Object[] objArr = new Object[0];
        this.listener.info("onRequestInfo", objArr);
    }

    @Override
    public void onCompleteUpdate(Bundle bundle) {
        this.service.serviceConnection.unregisterTask(this.taskSource);
        // The empty array means the log message gets no format arguments, as in onRequestInfo.
        Object[] objArr = new Object[0];
        this.listener.info("onCompleteUpdate", objArr);
    }
}
