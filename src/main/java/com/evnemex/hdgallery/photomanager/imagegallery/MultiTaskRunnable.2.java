package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.util.Log;
import android.view.View;

import com.Syvifen.BNavigation.TabLinear;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.MapImageListActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningVideoAct;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

/**
 * Runs one of many small jobs chosen by taskKind. What target and payload hold depends on the
 * kind, and each case casts them to the types it expects.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int taskKind;
    public Object target;
    public final Object payload;

    public MultiTaskRunnable(int kind, Object target, Object payload) {
        this.taskKind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * This constructor stores its first argument as payload and its second as target, the reverse
     * of the three-argument constructor.
     */
    public MultiTaskRunnable(Object target, Object payload, int kind, boolean openMode) {
        this.taskKind = kind;
        this.payload = target;
        this.target = payload;
    }

    /**
     * Kind 26 starts with target null. drainQueue fills it with the task it is running.
     */
    public MultiTaskRunnable(SequentialWorker worker) {
        this.taskKind = 26;
        this.payload = worker;
    }

    public MultiTaskRunnable(ViewHelper viewHelper, View view, Rect rect) {
        this.taskKind = 7;
        this.target = view;
        this.payload = rect;
    }

    /**
     * finishTask runs under the counter's lock even when the wrapped runnable throws, so the count
     * is released either way.
     */
    private final void runThenRelease() {
        try {
            ((Runnable) this.payload).run();
        } finally {
            synchronized (((ExecutionCounter) this.target).lock) {
                ((ExecutionCounter) this.target).finishTask();
            }
        }
    }

    /**
     * Only one drain may run per worker. State 4 marks the worker as claimed, and a second caller
     * that sees it returns at once. runCount grows once per claim, not once per task.
     */
    public void drainQueue() {
        boolean claimed = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((SequentialWorker) this.payload).queue) {
                    if (!claimed) {
                        if (((SequentialWorker) this.payload).state == 4) {
                            return;
                        }
                        ((SequentialWorker) this.payload).runCount++;
                        ((SequentialWorker) this.payload).state = 4;
                        claimed = true;
                    }
                    // Polling and setting the idle state share one lock hold. An enqueue that
                    // takes the lock next therefore sees state 1 and can start a new drain.
                    this.target = (Runnable) ((SequentialWorker) this.payload).queue.poll();
                    if (this.target == null) {
                        ((SequentialWorker) this.payload).state = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag, so one task's interrupt does not reach the
                // next. Any interrupt seen is restored when the drain ends.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.target).run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged and the loop goes on to the next task. An Error
                    // leaves the loop and is handled in case 26.
                    SequentialWorker.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.target), (Throwable) e);
                } finally {
                    // Cleared so toString reports the worker state instead of a task that has
                    // finished.
                    this.target = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void run() {
        switch (this.taskKind) {
            case 0: {
                FutureCallback futureCallback = (FutureCallback) this.payload;
                Object value;
                try {
                    // onSuccess is reached only if getDone returns. An ExecutionException is
                    // unwrapped to its cause, while RuntimeException and Error are passed on as
                    // they are.
                    value = FutureUtils.getDone((ResultFuture) this.target);
                } catch (ExecutionException e) {
                    futureCallback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    futureCallback.onFailure(e);
                    return;
                } catch (Error e) {
                    futureCallback.onFailure(e);
                    return;
                }
                futureCallback.onSuccess(value);
                return;
            }
            case 1: {
                DelayedTask delayedTask = (DelayedTask) this.payload;
                MenuBuilder menuBuilder = delayedTask.menu;
                // The menu listener is told first. The handler is attached only when the anchor
                // view has a window token. pending is cleared in every path.
                if (!(menuBuilder == null || menuBuilder.listener == null)) {
                    menuBuilder.listener.onMenuClosed(menuBuilder);
                }
                View view = (View) delayedTask.anchorView;
                if (!(view == null || view.getWindowToken() == null)) {
                    AttachHandler attachHandler = (AttachHandler) this.target;
                    if (!attachHandler.isAttached()) {
                        if (attachHandler.parent != null) {
                            attachHandler.attach(0, 0, false, false);
                            delayedTask.lastHandler = (AttachHandler) this.target;
                        }
                    } else {
                        delayedTask.lastHandler = (AttachHandler) this.target;
                    }
                }
                delayedTask.pending = null;
                return;
            }
            case 2:
                ((LifecycleCallbacks) this.target).owner = this.payload;
                return;
            case 3:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) this.payload);
                return;
            case 4:
                try {
                    // recreateMethod is used when it is present, and stopMethod only when it is
                    // absent.
                    Method recreateMethod = ReflectionCache.recreateMethod;
                    if (recreateMethod != null) {
                        recreateMethod.invoke(this.target, this.payload, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    ReflectionCache.stopMethod.invoke(this.target, this.payload, Boolean.FALSE);
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Its subclasses and all other throwables are dropped.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable ignored) {
                    // Other failures while stopping the activity are ignored.
                }
                return;
            case 5:
                ((TabLinear) this.target).setTypeface((Typeface) this.payload);
                return;
            case 6: {
                Mode mode = (Mode) ((GpsExtractor) this.target).mode;
                if (mode != null) {
                    mode.setTypeface((Typeface) this.payload);
                }
                return;
            }
            case 7:
                ViewHelper.applyRect((Rect) this.payload, (View) this.target);
                return;
            case 8:
                ((FragmentController) this.target).execute();
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString((androidx.fragment.app.OooOo0o) this.payload);
                }
                return;
            case 9: {
                Clock2.getInstance().getClass();
                ResultDispatcher resultDispatcher = (ResultDispatcher) this.payload;
                resultDispatcher.delegate.dispatch(new Resource[]{(Resource) this.target});
                return;
            }
            case 10:
                ((AdListener) this.target).onError((Ad) this.payload, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network.dex is inside of assets folder."));
                return;
            case 11: {
                // GLES20 calls act on the GL context current on the calling thread, so this case
                // must run there.
                int[] textures = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                int textureId = textures[0];
                CameraPreview cameraPreview = (CameraPreview) this.payload;
                cameraPreview.surfaceTexture = new SurfaceTexture(textureId);
                try {
                    ((Camera) this.target).setPreviewTexture(cameraPreview.surfaceTexture);
                    ((Camera) this.target).setPreviewCallback(cameraPreview);
                    ((Camera) this.target).startPreview();
                } catch (IOException e) {
                    // If setPreviewTexture throws, the callback is not set and the preview is not
                    // started.
                    e.printStackTrace();
                }
                return;
            }
            case 12: {
                CameraPreview cameraPreview2 = (CameraPreview) this.payload;
                GlRenderer previousRenderer = cameraPreview2.renderer;
                cameraPreview2.renderer = (GlRenderer) this.target;
                // The old renderer is released before the new one is initialised. The new one is
                // then bound and drawn at the stored view size.
                if (previousRenderer != null) {
                    previousRenderer.release();
                }
                cameraPreview2.renderer.init();
                GLES20.glUseProgram(cameraPreview2.renderer.programId);
                cameraPreview2.renderer.draw(cameraPreview2.viewWidth, cameraPreview2.viewHeight);
                return;
            }
            case 13: {
                Bitmap bitmap = (Bitmap) this.target;
                int parity = bitmap.getWidth() % 2;
                CameraPreview cameraPreview3 = (CameraPreview) this.payload;
                Bitmap createBitmap = null;
                // Odd widths are padded by one pixel before upload.
                if (parity == 1) {
                    // A bitmap 101 pixels wide becomes a 102-pixel copy with a transparent
                    // rightmost column.
                    createBitmap = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    createBitmap.setDensity(bitmap.getDensity());
                    Canvas canvas = new Canvas(createBitmap);
                    canvas.drawARGB(0, 0, 0, 0);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                }
                cameraPreview3.pixelBuffer = BitmapUtils.resizeTo(createBitmap != null ? createBitmap : bitmap, cameraPreview3.pixelBuffer);
                if (createBitmap != null) {
                    // The padded copy is recycled after resizeTo returns, so pixelBuffer must not
                    // depend on it afterwards.
                    createBitmap.recycle();
                }
                // The frame size comes from the original bitmap, so a 101-pixel frame records
                // width 101, not 102.
                cameraPreview3.frameWidth = bitmap.getWidth();
                cameraPreview3.frameHeight = bitmap.getHeight();
                cameraPreview3.refresh();
                return;
            }
            case 14:
                ((ResumableContinuation) this.target).dispatchTo((MainThreadDispatcher) this.payload);
                return;
            case 15: {
                ExecutorRequest executorRequest = (ExecutorRequest) this.payload;
                FileCache memoryCache = ((ImageLoaderConfig2) executorRequest.config).memoryCache;
                BitmapLoadTask loadTask = (BitmapLoadTask) this.target;
                File file = memoryCache.lookup(loadTask.uri);
                boolean exists = file != null && file.exists();
                ImageLoaderConfig2 imageLoaderConfig2 = (ImageLoaderConfig2) executorRequest.config;
                boolean logEnabled = imageLoaderConfig2.logEnabled;
                int priority = imageLoaderConfig2.threadPriority;
                int networkThreads = imageLoaderConfig2.networkThreadCount;
                int diskThreads = imageLoaderConfig2.diskThreadCount;
                // A pool is recreated only if it was shut down and its flag is false. Both pools
                // are built with the same arguments.
                if (!logEnabled && ((ThreadPoolExecutor) executorRequest.diskPool).isShutdown()) {
                    executorRequest.diskPool = Mode.create(diskThreads, networkThreads, priority);
                }
                if (!imageLoaderConfig2.trackCache && ((ThreadPoolExecutor) executorRequest.networkPool).isShutdown()) {
                    executorRequest.networkPool = Mode.create(diskThreads, networkThreads, priority);
                }
                // A task whose file is found in the cache goes to networkPool. Any other task goes
                // to diskPool.
                if (exists) {
                    ((ThreadPoolExecutor) executorRequest.networkPool).execute(loadTask);
                } else {
                    ((ThreadPoolExecutor) executorRequest.diskPool).execute(loadTask);
                }
                return;
            }
            case 16:
                Assertions.checkedCast((ResultContinuation) this.target).resumeWithException(ResultUtils.failure((Throwable) this.payload));
                return;
            case 17: {
                int runs = 0;
                TaskQueue taskQueue;
                // Runs up to 16 queued tasks, then hands the rest back to the dispatcher.
                do {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable e) {
                        RequestArgApplier.logError(ErrorContext.DEFAULT, e);
                    }
                    taskQueue = (TaskQueue) this.payload;
                    Runnable nextTask = taskQueue.nextTask();
                    if (nextTask == null) {
                        return;
                    }
                    this.target = nextTask;
                } while (++runs < 16);
                TaskDispatcher dispatcher = taskQueue.dispatcher;
                dispatcher.getClass();
                dispatcher.dispatch(taskQueue, this);
                return;
            }
            case 18:
                ((MapImageListActivity) this.payload).googleMap.addMarker((MarkerOptions) this.target);
                return;
            case 19:
                ((MapImageListActivity) this.payload).googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom((LatLng) this.target, 10.0f));
                return;
            case 20:
                ((MapPhotoFragment) this.payload).googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom((LatLng) this.target, 10.0f));
                return;
            case 21:
                ((MappingObservable) this.payload).items.add((MappingItem) this.target);
                return;
            case 22:
                ((ValueConsumer) this.target).accept(this.payload);
                return;
            case 23:
                ((ResumableContinuation) this.payload).dispatchTo((ExecutorDispatcher) this.target);
                return;
            case 24: {
                ScanningImageAct scanningImageAct = (ScanningImageAct) this.payload;
                String[] parts = (String[]) this.target;
                // The "scanning" message needs parts[1]. Keys are matched ignoring case, and any
                // other key changes nothing. Visibility 0 shows the progress view and 4 hides it.
                if (parts[0].equalsIgnoreCase("scanning")) {
                    scanningImageAct.messageView.setText(parts[1]);
                    scanningImageAct.progressView.setVisibility(0);
                } else if (parts[0].equalsIgnoreCase("sorting")) {
                    scanningImageAct.messageView.setVisibility(4);
                    scanningImageAct.titleView.setText(R.string.please_wait);
                    scanningImageAct.progressView.setVisibility(4);
                }
                return;
            }
            case 25: {
                String[] parts2 = (String[]) this.target;
                if (parts2[0].equalsIgnoreCase("scanning")) {
                    ((ScanningVideoAct) this.payload).messageView.setText(parts2[1]);
                    ((ScanningVideoAct) this.payload).progressView.setVisibility(0);
                } else if (parts2[0].equalsIgnoreCase("sorting")) {
                    ((ScanningVideoAct) this.payload).messageView.setVisibility(4);
                    ((ScanningVideoAct) this.payload).titleView.setText(R.string.please_wait);
                    ((ScanningVideoAct) this.payload).progressView.setVisibility(4);
                }
                return;
            }
            case 26:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    // Without this reset the state would stay at 4 after an Error, and later
                    // drains would return at once. The Error is still rethrown.
                    synchronized (((SequentialWorker) this.payload).queue) {
                        ((SequentialWorker) this.payload).state = 1;
                    }
                    throw e;
                }
            case 27:
                runThenRelease();
                return;
            case 28:
                ((androidx.fragment.app.OooO0o) this.payload).OooO0O0.remove((androidx.fragment.app.OooOo0o) this.target);
                ((androidx.fragment.app.OooO0o) this.payload).OooO0OO.remove((androidx.fragment.app.OooOo0o) this.target);
                return;
            default: {
                WorkerProcessor workerProcessor = ((ResourceLoader) this.payload).scope.processor;
                String workId = (String) this.target;
                Resource resource = null;
                // Only the resource is read while the processor lock is held. The result and its
                // pending job are stored later under the loader's lock.
                synchronized (workerProcessor.lock) {
                    WorkRecord workRecord = workerProcessor.getRecord(workId);
                    if (workRecord != null) {
                        resource = workRecord.resource;
                    }
                }
                // The result and the job are both keyed by keyFor(resource), so the two maps share
                // a key.
                if (resource != null && resource.isReady()) {
                    synchronized (((ResourceLoader) this.payload).lock) {
                        ((ResourceLoader) this.payload).resultMap.put(ResourceKeys.keyFor(resource), resource);
                        ResourceLoader loader = (ResourceLoader) this.payload;
                        PendingJob job = FutureFactory.create(loader.context, resource, (ExecutorDispatcher) ((Callback) loader.callback).listener, loader);
                        ((ResourceLoader) this.payload).pendingFutures.put(ResourceKeys.keyFor(resource), job);
                    }
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.taskKind) {
            case 0:
                ToStringHelper stringHelper = new ToStringHelper(MultiTaskRunnable.class.getSimpleName(), 25);
                ImageCache imageCache = new ImageCache();
                ((ImageCache) stringHelper.holder).next = imageCache;
                stringHelper.holder = imageCache;
                imageCache.value = (FutureCallback) this.payload;
                return stringHelper.toString();
            // Shows the running task when one is set, otherwise the state name. State values 1 to
            // 4 print as IDLE, QUEUING, QUEUED and RUNNING, and any other value prints "null".
            case 26:
                String str;
                Runnable runnable = (Runnable) this.target;
                if (runnable != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("SequentialExecutorWorker{running=");
                    stringBuilder.append(runnable);
                    stringBuilder.append("}");
                    str = stringBuilder.toString();
                } else {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("SequentialExecutorWorker{state=");
                    switch (((SequentialWorker) this.payload).state) {
                        case 1:
                            str = "IDLE";
                            break;
                        case 2:
                            str = "QUEUING";
                            break;
                        case 3:
                            str = "QUEUED";
                            break;
                        case 4:
                            str = "RUNNING";
                            break;
                        default:
                            str = "null";
                            break;
                    }
                    stringBuilder2.append(str);
                    stringBuilder2.append("}");
                    str = stringBuilder2.toString();
                }
                return str;
            default:
                return super.toString();
        }
    }
}
