/*
 * Keeps a connection to the in-app review service named by serviceName, which is bound lazily, and
 * runs ServiceTask work through executeOrQueue. The first task that arrives while unbound is
 * queued and binding starts. Tasks arriving while binding is still flagged are queued too, and
 * once a service is set they run at once. If binding fails, the queued tasks' completion sources
 * are failed. getHandler gives every instance that uses the same service name one shared
 * background thread, and failAllTasks fails every tracked completion source when the binder dies.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class InAppReviewConnection {
    /**
     * Static map from service name to Handler, shared by all instances and guarded by
     * synchronizing on the map itself.
     */
    public static final HashMap HANDLERS = new HashMap();
    public final String serviceName;
    public final Context context;
    public final ServiceLogger logger;
    public final Intent intent;
    public final WeakReference listenerReference;
    public final ArrayList pendingTasks = new ArrayList();
    public final HashSet taskSources = new HashSet();
    public final Object lock = new Object();
    public final BinderDeathHandler deathHandler = new BinderDeathHandler(this, 0);
    public final AtomicInteger referenceCount = new AtomicInteger(0);
    /**
     * Set just before bindService and cleared when binding fails; while it is true, executeOrQueue
     * queues tasks instead of running them.
     */
    public boolean bindingInProgress;
    /**
     * A non-null service combined with bindingInProgress being false makes executeOrQueue run
     * tasks directly.
     */
    public BoundService service;
    public ServiceBinding serviceConnection;

    public InAppReviewConnection(Context context, ServiceLogger serviceLogger, Intent intent) {
        this.context = context;
        this.logger = serviceLogger;
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.intent = intent;
        this.listenerReference = new WeakReference(null);
    }

    // Runs the task now if bound, otherwise queues it and starts binding if needed.
    public static void executeOrQueue(InAppReviewConnection inAppReviewConnection, ServiceTask task) {
        ServiceLogger serviceLogger = inAppReviewConnection.logger;
        // Only a call made while there is no service and no binding in progress starts binding;
        // the task is queued before bindService is called.
        if (inAppReviewConnection.service == null && !inAppReviewConnection.bindingInProgress) {
            serviceLogger.log("Initiate binding to the service.");
            inAppReviewConnection.pendingTasks.add(task);
            ServiceBinding serviceBinding = new ServiceBinding(inAppReviewConnection, 1);
            inAppReviewConnection.serviceConnection = serviceBinding;
            inAppReviewConnection.bindingInProgress = true;
            // Flag 1 is Context.BIND_AUTO_CREATE. A true result means the connection is reported
            // later, so the method returns with the task still queued.
            if (inAppReviewConnection.context.bindService(inAppReviewConnection.intent, serviceBinding, 1)) {
                return;
            }
            serviceLogger.log("Failed to bind to the service.");
            inAppReviewConnection.bindingInProgress = false;
            ArrayList arrayList = inAppReviewConnection.pendingTasks;
            // Each queued task's completion source, when present, is failed with the bind error,
            // and then the queue is emptied.
            for (ReviewRequestTask reviewRequestTask : (ArrayList<ReviewRequestTask>) arrayList) {
                EnumBase enumBase = new EnumBase("Failed to bind to the service.", 14);
                TaskCompletionSource taskCompletionSource = reviewRequestTask.completionSource;
                if (taskCompletionSource != null) {
                    taskCompletionSource.trySetException(enumBase);
                }
            }
            arrayList.clear();
            return;
        }
        // A service is already present here: while binding is still flagged the task waits in the
        // queue, otherwise it runs on the calling thread.
        if (inAppReviewConnection.bindingInProgress) {
            serviceLogger.log("Waiting to bind to the service.");
            inAppReviewConnection.pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    public final Handler getHandler() {
        Handler handler;
        HashMap hashMap = HANDLERS;
        synchronized (hashMap) {
            if (!hashMap.containsKey(this.serviceName)) {
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. The thread is started before
                // its looper is read, because getLooper returns null for a thread that was never
                // started.
                HandlerThread handlerThread = new HandlerThread(this.serviceName, 10);
                handlerThread.start();
                hashMap.put(this.serviceName, new Handler(handlerThread.getLooper()));
            }
            handler = (Handler) hashMap.get(this.serviceName);
        }
        return handler;
    }

    /**
     * Fails each tracked completion source with a RemoteException naming the service, then empties
     * the set; trySetException leaves sources that are already complete unchanged.
     */
    public final void failAllTasks() {
        HashSet hashSet = this.taskSources;
        for (TaskCompletionSource taskCompletionSource : (HashSet<TaskCompletionSource>) hashSet) {
            taskCompletionSource.trySetException(new RemoteException(String.valueOf(this.serviceName).concat(" : Binder has died.")));
        }
        hashSet.clear();
    }
}
