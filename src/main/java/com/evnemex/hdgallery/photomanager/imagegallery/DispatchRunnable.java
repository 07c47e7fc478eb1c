package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.view.Surface;
import android.view.View;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.greenrobot.eventbus.util.AsyncExecutor;

/**
 * Each kind selects one deferred action, and target and payload are cast to the types that kind
 * expects, so a mismatched pair fails with ClassCastException only when run() executes.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * The second argument becomes target and the third becomes payload, which is the reverse of
     * the field order.
     */
    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Listeners are called while the processor's lock is held, so a listener that blocks also
     * blocks every other thread needing that lock.
     */
    private final void notifyListeners() {
        WorkerProcessor processor = (WorkerProcessor) this.target;
        TypedWrapper task = (TypedWrapper) this.payload;
        synchronized (processor.lock) {
            Iterator it = processor.executionListeners.iterator();
            while (it.hasNext()) {
                ((ExecutionListener) it.next()).onExecuted(task, false);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.payload;
                TaskQueue taskQueue = (TaskQueue) this.target;
                taskQueue.getClass();
                // The finally block calls scheduleNext even when the task throws, so one failing
                // task does not stall the queue. The exception still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    taskQueue.scheduleNext();
                }
            case 1:
                AsyncExecutor.OooO00o((AsyncExecutor) this.target, (AsyncExecutor.RunnableEx) this.payload);
                return;
            case 2:
                PlayerHolder playerHolder = (PlayerHolder) this.target;
                playerHolder.getClass();
                int i = Constants.VALUE;
                EventDispatcher eventDispatcher = playerHolder.player.core.eventDispatcher;
                eventDispatcher.sendEvent(eventDispatcher.currentHost(), 1013, new EventCallback(9));
                return;
            case 3:
                PlayerHolder playerHolder2 = (PlayerHolder) this.target;
                playerHolder2.getClass();
                int i2 = Constants.VALUE;
                EventDispatcher eventDispatcher2 = playerHolder2.player.core.eventDispatcher;
                eventDispatcher2.sendEvent(eventDispatcher2.currentHost(), 1018, new ErrorThrower(6));
                return;
            case 4:
                androidx.fragment.app.OooOOO0 fragmentHost = (androidx.fragment.app.OooOOO0) this.target;
                FileEntry fileEntry = (FileEntry) this.payload;
                int i9 = EntryConfig.VALUE;
                FileEntryTask entryTask = new FileEntryTask(fileEntry, fragmentHost);
                fragmentHost.OooO0o.OooO00o(entryTask);
                return;
            case 5:
                LazyValueHolder holder = (LazyValueHolder) this.target;
                ValueSupplier supplier = (ValueSupplier) this.payload;
                // The check runs before the lock is taken. A second call throws only once provider
                // has moved off EMPTY_PROVIDER.
                if (holder.provider != LazyValueHolder.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler handler;
                // The handler swap and the provider assignment happen together under the holder's
                // monitor. The handler itself runs after the lock is released.
                synchronized (holder) {
                    handler = holder.pendingHandler;
                    holder.pendingHandler = null;
                    holder.provider = supplier;
                }
                handler.handle(supplier);
                return;
            case 6:
                LazyValueSet valueSet = (LazyValueSet) this.target;
                ValueSupplier supplier2 = (ValueSupplier) this.payload;
                // Until values exists, suppliers are queued unresolved. After that, each new
                // supplier is resolved at once with get(), while the set's lock is held.
                synchronized (valueSet) {
                    if (valueSet.values == null) {
                        valueSet.suppliers.add(supplier2);
                    } else {
                        valueSet.values.add(supplier2.get());
                    }
                }
                return;
            case 7:
                List listeners = (List) this.target;
                Utils.checkNotNullParameter(listeners, "$listenersList");
                StateTracker tracker = (StateTracker) this.payload;
                Utils.checkNotNullParameter(tracker, "this$0");
                // Each listener reads tracker.currentState at the moment it is called, so a
                // listener that changes the state affects the listeners after it.
                for (StateListener listener : (List<StateListener>) listeners) {
                    listener.onStateChanged(tracker.currentState);
                }
                return;
            case 8:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                DelegateFuture delegateFuture = (DelegateFuture) this.payload;
                Utils.checkNotNullParameter(worker, "this$0");
                // While the flag is set, the worker's future completes with a retry result instead
                // of following the delegate future.
                synchronized (worker.OooO0oO) {
                    if (worker.OooO0oo) {
                        ValueFuture workerFuture = worker.OooO;
                        Utils.checkNotNullExpressionValue(workerFuture, "future");
                        int i10 = WorkResults.VALUE;
                        workerFuture.set(new RetryResult());
                    } else {
                        worker.OooO.setFuture(delegateFuture);
                    }
                }
                return;
            case 9:
                ((KeyValueStore) this.target).put((String) this.payload, Boolean.FALSE);
                return;
            case 10:
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.target;
                // Priority and StrictMode policy are applied to the running thread before the
                // delegate starts. A null policy leaves the thread's current policy in place.
                android.os.Process.setThreadPriority(namedThreadFactory.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = namedThreadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.payload).run();
                return;
            case 11:
                ((BandwidthSample) this.target).getClass();
                BandwidthSample.record((SampleEntry) this.payload);
                return;
            case 12:
                Callable callable = (Callable) this.target;
                TaskFuture taskFuture = (TaskFuture) ((AnimationHelper) this.payload).future;
                // Only Exception is routed into the future, so an Error thrown by the callable
                // propagates out of run().
                try {
                    taskFuture.set(callable.call());
                    return;
                } catch (Exception e) {
                    taskFuture.setException(e);
                    return;
                }
            case 13:
                FormatValueExtractor formatValueExtractor = (FormatValueExtractor) this.target;
                int i3 = formatValueExtractor.pendingAcks;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.payload;
                // The acks are subtracted from the pending count, and state is pushed only when it
                // reaches zero. For example, 3 pending minus 2 acks leaves 1: the flags below are
                // recorded, but updateState is not called yet.
                int i4 = i3 - update.operationAcks;
                formatValueExtractor.pendingAcks = i4;
                // The discontinuity and play-when-ready reasons accumulate across updates until
                // the count reaches zero.
                if (update.positionDiscontinuity) {
                    formatValueExtractor.pendingDiscontinuity = true;
                    formatValueExtractor.discontinuityReason = update.discontinuityReason;
                }
                if (update.hasPlayWhenReadyReason) {
                    formatValueExtractor.playWhenReadyReason = update.playWhenReadyReason;
                }
                if (i4 == 0) {
                    Timeline timeline = update.playbackInfo.timeline;
                    // When the timeline goes from non-empty to empty, the masking index and
                    // position are reset to -1 and 0.
                    if (!formatValueExtractor.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        formatValueExtractor.maskingIndex = -1;
                        formatValueExtractor.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List asList = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // Child timelines map one to one onto holders by index, so their counts
                        // must match or checkState fails.
                        Assertions.checkState(asList.size() == formatValueExtractor.holders.size());
                        for (int i5 = 0; i5 < asList.size(); i5++) {
                            ((SourceHolder) formatValueExtractor.holders.get(i5)).timeline = (Timeline) asList.get(i5);
                        }
                    }
                    // The accumulated flag is read and then cleared before updateState, so the
                    // next batch starts without a discontinuity.
                    boolean discontinuity = formatValueExtractor.pendingDiscontinuity;
                    formatValueExtractor.pendingDiscontinuity = false;
                    formatValueExtractor.updateState(update.playbackInfo, discontinuity, formatValueExtractor.discontinuityReason, 1, formatValueExtractor.playWhenReadyReason, false);
                    return;
                }
                return;
            case 14:
                QueuedMessage message = (QueuedMessage) this.payload;
                ((MessageDispatcher) this.target).getClass();
                try {
                    // waits for any thread currently holding the message's monitor
                    synchronized (message) {
                    }
                    try {
                        message.target.handleMessage(message.messageType, message.content);
                    } finally {
                        // The message is marked processed even if handleMessage throws, so
                        // anything waiting on it is released.
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (PlaybackErrorInfo e2) {
                    // The checked playback error is logged, then rethrown unchecked, which ends
                    // this runnable.
                    AnimationListener.logError("Unexpected error delivering message on external thread.", e2);
                    throw new RuntimeException(e2);
                }
            case 15:
                TaskCompletionSource source = (TaskCompletionSource) this.payload;
                MessagingStore store = FirebaseMessaging.OooOO0O;
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                messaging.getClass();
                // Success and failure both settle the task, so waiters never hang on an exception
                // from the token call.
                try {
                    source.setResult(messaging.OooO00o());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            case 16:
                TaskCompletionSource source2 = (TaskCompletionSource) this.payload;
                RemoteBitmapFetcher fetcher = (RemoteBitmapFetcher) this.target;
                try {
                    source2.setResult(fetcher.fetch());
                } catch (Exception e) {
                    source2.setException(e);
                }
                return;
            case 17:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                int i6 = JobInfoSchedulerService.OooO0o;
                jobInfoSchedulerService.jobFinished((JobParameters) this.payload, false);
                return;
            case 18:
                ((MapPhotoFragment) this.target).googleMap.addMarker((MarkerOptions) this.payload);
                return;
            case 19:
                notifyListeners();
                return;
            case 20:
                MediaSourcePeriod period = (MediaSourcePeriod) this.target;
                SeekIndex seekIndex = (SeekIndex) this.payload;
                // With an override source, an unseekable index with the unset duration is used.
                // The duration below still comes from the original index.
                period.seekIndex = period.overrideSource == null ? seekIndex : new UnseekableIndex(-9223372036854775807L);
                period.durationUs = seekIndex.getDurationUs();
                // A period counts as live only when its length is unknown (-1) and its duration is
                // the unset value.
                period.isLive = period.length == -1 && seekIndex.getDurationUs() == -9223372036854775807L;
                period.dataType = period.isLive ? 7 : 1;
                period.listener.onSourceInfoChanged(period.durationUs, seekIndex.isSeekable(), period.isLive);
                // finishPrepare runs only on the first source-info update. Later updates only
                // notify the listener.
                if (!period.prepared) {
                    period.finishPrepare();
                    return;
                }
                return;
            case 21:
                ReadAheadInputStream.OooO0OO((ReadAheadInputStream) this.target, (byte[]) this.payload);
                return;
            case 22:
                UploadScheduler scheduler = (UploadScheduler) this.target;
                scheduler.getClass();
                try {
                    // A HIGHEST-priority upload is attempted, and the latch below is counted down
                    // whether or not it succeeds.
                    TransportTarget transportTarget = scheduler.transportTarget;
                    UploadPriority priority = UploadPriority.HIGHEST;
                    TransportRequest request = transportTarget.requestFactory.withPriority(priority);
                    TransportService.getInstance().uploader.upload(request, 1);
                } catch (Exception unused) {
                    // upload failures are ignored; the latch is released regardless
                }
                ((CountDownLatch) this.payload).countDown();
                return;
            case 23:
                ((Mode) this.target).setTypeface((Typeface) this.payload);
                return;
            case 24:
                TokenCallback callback = (TokenCallback) this.target;
                Utils.checkNotNullParameter(callback, "this$0");
                Token token = (Token) this.payload;
                Utils.checkNotNullParameter(token, "$token");
                callback.owner.onTokenResult(token, 3);
                return;
            case 25:
                BitmapCache bitmapCache = (BitmapCache) this.target;
                ((ResultCallback) bitmapCache.callback).onResult((String) bitmapCache.key, (List) this.payload);
                return;
            case 26:
                PlayerHolder playerHolder3 = (PlayerHolder) this.target;
                playerHolder3.getClass();
                int i7 = Constants.VALUE;
                EventDispatcher eventDispatcher3 = playerHolder3.player.core.eventDispatcher;
                eventDispatcher3.sendEvent(eventDispatcher3.currentHost(), 1024, new ErrorThrower(11));
                return;
            case 27:
                PlayerHolder playerHolder4 = (PlayerHolder) this.target;
                playerHolder4.getClass();
                int i8 = Constants.VALUE;
                PlayerCore playerCore = playerHolder4.player.core;
                EventDispatcher eventDispatcher4 = playerCore.eventDispatcher;
                Surface surface = (Surface) this.payload;
                ImageGalleryHost host = eventDispatcher4.currentHost();
                eventDispatcher4.sendEvent(host, 1027, new PayloadErrorThrower(host, surface, 1));
                // Placeholder views are hidden only when the rendered surface is still the core's
                // current video output.
                if (playerCore.videoOutput == surface) {
                    Iterator it = playerCore.listeners.iterator();
                    while (it.hasNext()) {
                        View view = ((VideoSurfaceListener) it.next()).owner.placeholderView;
                        if (view != null) {
                            view.setVisibility(4);
                        }
                    }
                    return;
                }
                return;
            case 28:
                ForegroundTask task = (ForegroundTask) this.target;
                ValueFuture future = (ValueFuture) this.payload;
                // If the result future was already cancelled, the passed future is cancelled
                // instead of being chained to foreground info.
                if (!(task.resultFuture.value instanceof CancelledMarker)) {
                    future.setFuture(task.worker.getForegroundInfoAsync());
                    return;
                } else {
                    future.cancel(true);
                    return;
                }
            default:
                // Every kind without its own case lands here. Only cancellation is forwarded;
                // otherwise the future is left untouched.
                WorkRunner runner = (WorkRunner) this.target;
                ValueFuture future2 = (ValueFuture) this.payload;
                if (runner.resultFuture.value instanceof CancelledMarker) {
                    future2.cancel(true);
                    return;
                }
                return;
        }
    }
}
