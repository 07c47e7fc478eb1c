package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Tracks work per work spec id: enqueuedWorkMap holds work not yet in the foreground,
 * runningWorkMap holds work moved to the foreground, and workSetMap holds the tokens of each id.
 * getWork and removeWork take no lock themselves; startWork calls getWork while holding lock.
 */
public final class WorkerProcessor {
    public final Context context;
    public final HashSet cancelledWorkIds;
    public final WorkConfiguration configuration;
    public final ArrayList executionListeners;
    public final Object lock;
    public final HashMap runningWorkMap;
    public final BackgroundExecutors taskExecutor;
    public final HashMap enqueuedWorkMap;
    public final HashMap workSetMap;
    public PowerManager.WakeLock wakeLock;
    public final WorkDatabase workDatabase;

    static {
        Clock2.createTag("Processor");
    }

    public WorkerProcessor(Context context, WorkConfiguration configuration, BackgroundExecutors workTaskExecutor, WorkDatabase workDatabase) {
        this.context = context;
        this.configuration = configuration;
        this.taskExecutor = workTaskExecutor;
        this.workDatabase = workDatabase;
        this.enqueuedWorkMap = new HashMap();
        this.runningWorkMap = new HashMap();
        this.cancelledWorkIds = new HashSet();
        this.executionListeners = new ArrayList();
        this.wakeLock = null;
        this.lock = new Object();
        this.workSetMap = new HashMap();
    }

    /**
     * Returns false only for a null runner. worker.stop is called only when a worker exists and
     * the future ended up holding a cancellation, not a finished result.
     */
    public static boolean interruptWork(WorkRunner runner, int i) {
        if (runner == null) {
            Clock2.get().getClass();
            return false;
        }
        runner.stopReason = i;
        runner.interrupt();
        runner.resultFuture.cancel(true);
        if (runner.worker != null && (runner.resultFuture.value instanceof FutureCancellation)) {
            runner.worker.stop(i);
        } else {
            Objects.toString(runner.workSpec);
            Clock2.get().getClass();
        }
        Clock2.get().getClass();
        return true;
    }

    public final void addExecutionListener(WorkListener executionListener) {
        synchronized (this.lock) {
            this.executionListeners.add(executionListener);
        }
    }

    /**
     * Looks in the running map first, then the enqueued map. The foreground teardown below happens
     * only if the removed runner was in the running map.
     */
    public final WorkRunner removeWork(String id) {
        WorkRunner runner = (WorkRunner) this.runningWorkMap.remove(id);
        boolean wasRunning = runner != null;
        if (!wasRunning) {
            runner = (WorkRunner) this.enqueuedWorkMap.remove(id);
        }
        this.workSetMap.remove(id);
        if (wasRunning) {
            synchronized (this.lock) {
                // Once no work runs in the foreground any more, stop the foreground service and release the wake lock.
                if (this.runningWorkMap.isEmpty()) {
                    Context context = this.context;
                    int i = ForegroundDispatcher.DEFAULT_CODE;
                    Intent intent = new Intent(context, (Class<?>) SystemForegroundService.class);
                    intent.setAction("ACTION_STOP_FOREGROUND");
                    try {
                        // A failure to start the service is caught and logged, so the wake lock
                        // below is still released.
                        this.context.startService(intent);
                    } catch (Throwable th) {
                        Clock2.get().getClass();
                    }
                    PowerManager.WakeLock wakeLock = this.wakeLock;
                    if (wakeLock != null) {
                        wakeLock.release();
                        this.wakeLock = null;
                    }
                }
            }
        }
        return runner;
    }

    /**
     * The running map wins; returns null when the id is in neither map.
     */
    public final WorkRunner getWork(String id) {
        WorkRunner runner = (WorkRunner) this.runningWorkMap.get(id);
        return runner == null ? (WorkRunner) this.enqueuedWorkMap.get(id) : runner;
    }

    /**
     * Posts the stop to the callback executor rather than doing it on the caller's thread;
     * startWork calls this while holding lock.
     */
    public final void stopWorkAsync(GenerationalWorkId id) {
        ((CallbackExecutor) ((BackgroundExecutorsImpl) this.taskExecutor).callbackExecutor).execute(new DispatchRunnable(19, this, id));
    }

    public final void removeExecutionListener(WorkListener executionListener) {
        synchronized (this.lock) {
            this.executionListeners.remove(executionListener);
        }
    }

    /**
     * Only enqueued work can be promoted; an unknown or already running id is ignored. One wake
     * lock is shared by all foreground work and is released in removeWork once the running map is
     * empty.
     */
    public final void moveToForeground(String workSpecId, ForegroundDetails foregroundInfo) {
        synchronized (this.lock) {
            Clock2.get().getClass();
            WorkRunner runner = (WorkRunner) this.enqueuedWorkMap.remove(workSpecId);
            if (runner != null) {
                if (this.wakeLock == null) {
                    PowerManager.WakeLock acquiredLock = WakeLockHelper.newWakeLock(this.context, "ProcessorForegroundLck");
                    this.wakeLock = acquiredLock;
                    acquiredLock.acquire();
                }
                // Must be in the running map before the service starts, so removeWork treats it as
                // foreground work.
                this.runningWorkMap.put(workSpecId, runner);
                Context context = this.context;
                WorkSpecRecord workSpec = runner.workSpec;
                Intent intent = ForegroundDispatcher.createForegroundIntent(context, CharClassifier.toGenerationalId(workSpec), foregroundInfo);
                ContextHelper.startForegroundService(this.context, intent);
            }
        }
    }

    /**
     * Returns true only when a new runner was built and handed to the work executor. The record is
     * loaded before taking lock; a null record stops the work and returns false.
     */
    public final boolean startWork(WorkToken workerWrapper, WorkExtras runtimeExtras) {
        GenerationalWorkId workSpec = workerWrapper.id;
        final String workSpecId = workSpec.workSpecId;
        final ArrayList loadedItems = new ArrayList();
        final WorkSpecRecord workSpecRecord = (WorkSpecRecord) this.workDatabase.OooOOO(new DatabaseCallable(this, loadedItems, workSpecId, 1));
        if (workSpecRecord == null) {
            Clock2 logger = Clock2.get();
            workSpec.toString();
            logger.getClass();
            stopWorkAsync(workSpec);
            return false;
        }
        WorkRunner runner;
        synchronized (this.lock) {
            // An id already known gets no second runner: a token of the same generation joins the
            // existing set, another generation is stopped, and both return false.
            if (getWork(workSpecId) != null) {
                Set set = (Set) this.workSetMap.get(workSpecId);
                if (((WorkToken) set.iterator().next()).id.generation == workSpec.generation) {
                    set.add(workerWrapper);
                    Clock2 logger = Clock2.get();
                    workSpec.toString();
                    logger.getClass();
                } else {
                    stopWorkAsync(workSpec);
                }
                return false;
            }
            // A request whose generation differs from the stored record is stopped instead of run.
            if (workSpecRecord.generation != workSpec.generation) {
                stopWorkAsync(workSpec);
                return false;
            }
            final WorkRunnerBuilder builder = new WorkRunnerBuilder(this.context, this.configuration, this.taskExecutor, this, this.workDatabase, workSpecRecord, loadedItems);
            if (runtimeExtras != null) {
                builder.extras = runtimeExtras;
            }
            runner = new WorkRunner(builder);
            CompletionFuture completionFuture = runner.completionFuture;
            // The completion listener is attached before the runner is published in the maps and
            // executed, and it runs on the callback executor.
            completionFuture.addListener(new ListenerRunnable(this, completionFuture, runner, 8), (CallbackExecutor) ((BackgroundExecutorsImpl) this.taskExecutor).callbackExecutor);
            this.enqueuedWorkMap.put(workSpecId, runner);
            HashSet hashSet = new HashSet();
            hashSet.add(workerWrapper);
            this.workSetMap.put(workSpecId, hashSet);
        }
        // Execution starts after lock is released.
        WorkExecutor executor = (WorkExecutor) ((BackgroundExecutorsImpl) this.taskExecutor).workExecutor;
        executor.execute(runner);
        Clock2 logger = Clock2.get();
        workSpec.toString();
        logger.getClass();
        return true;
    }
}
