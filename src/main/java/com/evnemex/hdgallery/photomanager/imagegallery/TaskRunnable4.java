package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_Continue;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_Splash;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.MapImageListActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.PlaceMapGridActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.StartActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningVideoAct;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several unrelated tasks chosen by taskType. target is cast to the type that case
 * expects, so a mismatched pair throws ClassCastException when run. Any type outside 0 to 28 falls
 * to the default case, which expects a SyncedKeyMap.
 */
public final class TaskRunnable4 implements Runnable {

    public final int taskType;
    public final Object target;

    public TaskRunnable4(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Always builds the case-2 task, whatever the other arguments are.
     */
    public TaskRunnable4(ConnectionCloser target,
                         int closingCode,
                         long openTimestamp,
                         long roundAttemptCount) {
        this.taskType = 2;
        this.target = target;
    }

    private void fetchEmojiFontsAndNotify() {
        FontRequestHolder target = (FontRequestHolder) this.target;
        // Returns before any font fetch when no callback is registered.
        synchronized (target.lock) {
            if (target.callback == null) {
                return;
            }
        }
        try {
            FontResult requiresTracking = target.fetchFonts();
            int resultCode = requiresTracking.statusCode;
            if (resultCode == 2) {
                synchronized (target.lock) {
                }
            }
            // Any non-zero status, 2 included, is thrown here and reported through onFailed by the
            // outer catch.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            TagReader metadata;
            try {
                int traceCookie = StartupTraceState.traceCookie;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Clock2 clock = target.clock;
                Context fontContext = target.context;
                clock.getClass();
                FontResult[] fontResultArr = {requiresTracking};
                Typeface createTypeface = FontLoader.loader.createTypeface(fontContext, fontResultArr, 0);
                MappedByteBuffer openBuffer = CharClassifier.openBuffer(target.context, requiresTracking.fileName);
                // Both a typeface and a mapped font buffer are required; either one being null is
                // reported as a failure.
                if (openBuffer == null || createTypeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new TagReader(createTypeface, AnimationListener.readMetadata(openBuffer));
                } catch (Throwable th) {
                    int traceCookie3 = StartupTraceState.traceCookie;
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
            } catch (Throwable th2) {
                int traceCookie4 = StartupTraceState.traceCookie;
                Trace.endSection();
                throw th2;
            }
            Trace.endSection();
            // The callback is read again under the lock, so one cleared in the meantime is not
            // called. finish runs on both the success and the failure path.
            synchronized (target.lock) {
                StreamUtils callback = target.callback;
                if (callback != null) {
                    callback.onMetadataReady(metadata);
                }
            }
            target.finish();
        } catch (Throwable th3) {
            synchronized (target.lock) {
                StreamUtils callback = target.callback;
                if (callback != null) {
                    callback.onFailed(th3);
                }
            }
            target.finish();
        }
    }

    @Override
    public final void run() {
        switch (taskType) {

            case 0: {
                boolean z = Act_Splash.wasPaused;
                Act_Splash doubleAge = (Act_Splash) this.target;
                doubleAge.getClass();
                // With the ad flag set to "yes", only the ad is shown and no screen is opened from
                // here.
                if (BaseActivity.adFlag.equals("yes")) {
                    AdCache.showAd();
                    return;
                } else if (((SharedPreferences) GalleryApp.prefs.preferences).getBoolean("LanguageBack", false)) {
                    // Setting LanguageBack forces FirstTimeOpenApp to true, so the check below
                    // sends the user to Act_Continue.
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) GalleryApp.prefs.editor;
                    editor.putBoolean("FirstTimeOpenApp", true);
                    editor.apply();
                }
                // FirstTimeOpenApp defaults to true, so a missing value also leads to
                // Act_Continue.
                if (((SharedPreferences) GalleryApp.prefs.preferences).getBoolean("FirstTimeOpenApp", true)) {
                    Main_Act.sIsFirstLaunch = false;
                    doubleAge.startActivity(new Intent(doubleAge, Act_Continue.class).putExtra("languageSelectCheck", false));
                    doubleAge.finish();
                    return;
                }
                doubleAge.startActivity(new Intent(doubleAge, StartActivity.class));
                doubleAge.finish();
                return;
            }

            case 1: {
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    int i = Build.VERSION.SDK_INT;
                    // From API 28 on, recreate is used directly, with no reflection.
                    if (i >= 28) {
                        Class activityThreadClass = ReflectionCache.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class activityThreadClass = ReflectionCache.activityThreadClass;
                        // API 26 and 27 relaunch through the activity thread
                        boolean z = i == 26 || i == 27;
                        Method relaunchMethod = ReflectionCache.requestRelaunchMethod;
                        // The reflective path needs the relaunch method on API 26 and 27, and at
                        // least one of the two performStop methods. Without them, with a null
                        // token or activity thread, or on any throw, it ends in the plain recreate
                        // below.
                        if ((!z || relaunchMethod != null)
                                && (ReflectionCache.performStopMethod3 != null || ReflectionCache.performStopMethod2 != null)) {
                            try {
                                Object token = ReflectionCache.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ReflectionCache.activityThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application app = activity.getApplication();
                                        ActivityCallbacks lifecycleCallbacks = new ActivityCallbacks(activity);
                                        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                        Handler handler = ReflectionCache.mainHandler;
                                        // The callbacks are registered and the token task is
                                        // posted before the relaunch call. The follow-up task for
                                        // the app and callbacks is posted on both the normal and
                                        // the throwing path.
                                        handler.post(new MultiTaskRunnable(2, lifecycleCallbacks, token));
                                        try {
                                            if (z) {
                                                final Boolean z2 = Boolean.FALSE;
                                                // The nine arguments must match the reflected
                                                // method's parameters in order; the false values are
                                                // boxed because invoke takes objects.
                                                relaunchMethod.invoke(activityThread, token, null, null, 0, z2, null, null, z2, z2);
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable th) {
                                            handler.post(new MultiTaskRunnable(3, app, lifecycleCallbacks));
                                            throw th;
                                        }
                                        handler.post(new MultiTaskRunnable(3, app, lifecycleCallbacks));
                                        return;
                                    }
                                }
                            } catch (Throwable th3) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }

            case 2: {
                ConnectionDispatcher dispatcher = ((ConnectionCloser) this.target).dispatcher;
                PendingTask lastTask = null;
                Request pending = dispatcher.pending;
                // With an empty queue, null is passed to findTarget; otherwise the last queued
                // task is used.
                if (!((PendingQueue) pending.queue).isEmpty()) {
                    PendingQueue queue = (PendingQueue) pending.queue;
                    Object last;
                    if (queue != null) {
                        if (queue.isEmpty()) {
                            throw new NoSuchElementException();
                        }
                        last = queue.get(queue.size() - 1);
                    } else {
                        Iterator iterator = queue.iterator();
                        do {
                            last = iterator.next();
                        } while (iterator.hasNext());
                    }
                    lastTask = (PendingTask) last;
                }
                dispatcher.close(dispatcher.findTarget(lastTask), 1006, new ErrorThrower(10));
                return;
            }

            case 3:
                ((CarouselLayoutManager) this.target).o00O0O();
                return;

            case 4:
                ((CategoryPreviewActivity) this.target).shareButton.setClickable(true);
                return;

            case 5:
                ((ScreenDelegate) this.target).setActive(true);
                return;

            case 6: {
                PendingActionHolder holder = (PendingActionHolder) this.target;
                CurrentScreen.checkParameterNotNull(holder, "this$0");
                Runnable runnable = holder.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    // The action is cleared only after it runs, so a completed action never runs
                    // twice; a throw leaves it set.
                    holder.pendingAction = null;
                }
                return;
            }

            case 7:
                ScheduledTask.runTask((ScheduledTask) this.target);
                return;

            case 8: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                CurrentScreen.checkParameterNotNull(worker, "this$0");
                // Nothing is set when the future is already cancelled.
                if (worker.future.value instanceof CancelledState) {
                    return;
                }
                String array = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                CurrentScreen.checkExpressionNotNull(Clock2.get(), "get()");
                // A missing or empty worker class name, a factory that returns no delegate, and an
                // unknown work spec id each end in FailureResult without starting any work.
                if (array == null || array.length() == 0) {
                    int logLevel = ErrorHandler.logLevel;
                    SettableResult future = worker.future;
                    CurrentScreen.checkExpressionNotNull(future, "future");
                    future.setResult(new FailureResult());
                    return;
                }
                if ((worker.delegate = worker.getWorkerFactory()
                        .OooO00o(worker.getApplicationContext(), array, worker.OooO0o)) == null) {
                    int logLevel = ErrorHandler.logLevel;
                    SettableResult future = worker.future;
                    CurrentScreen.checkExpressionNotNull(future, "future");
                    future.setResult(new FailureResult());
                    return;
                }
                WorkRuntime workManager = WorkRuntime.getInstance(worker.getApplicationContext());
                WorkSpecStore workSpecStore = workManager.database.workSpecStore();
                String uuid = worker.getId().toString();
                CurrentScreen.checkExpressionNotNull(uuid, "id.toString()");
                WorkSpecRecord workSpec = workSpecStore.getWorkSpec(uuid);
                if (workSpec == null) {
                    SettableResult future = worker.future;
                    CurrentScreen.checkExpressionNotNull(future, "future");
                    int logLevel = ErrorHandler.logLevel;
                    future.setResult(new FailureResult());
                    return;
                }
                TagReader trackers = workManager.trackers;
                CurrentScreen.checkExpressionNotNull(trackers, "workManagerImpl.trackers");
                ConstraintChecker constraintChecker = new ConstraintChecker(trackers);
                TaskDispatcher dispatcher = (TaskDispatcher) ((TaskExecutorImpl) workManager.workTaskExecutor).taskCoroutineDispatcher;
                CurrentScreen.checkExpressionNotNull(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                FailurePolicy holderParams = ConstraintListening.listen(constraintChecker, workSpec, dispatcher, worker);
                // This listener is attached before the constraint check, so the constraint
                // listening started above is cancelled (case 9) however the future completes.
                worker.future.addListener(new TaskRunnable4(holderParams, 9), new SimpleExecutor(2));
                // When constraints are met the delegate starts now; otherwise the result is
                // RetryResult rather than FailureResult.
                if (constraintChecker.allConstraintsMet(workSpec)) {
                    int logLevel = ErrorHandler.logLevel;
                    try {
                        WorkerDelegate delegate = worker.delegate;
                        CurrentScreen.checkNotNull(delegate);
                        ResultFuture async = delegate.startWork();
                        CurrentScreen.checkExpressionNotNull(async, "delegate!!.startWork()");
                        async.addListener(new DispatchRunnable(8, worker, async), worker.getBackgroundExecutor());
                    } catch (Throwable th5) {
                        int logLevel2 = ErrorHandler.logLevel;
                        // A throw from startWork ends in RetryResult when OooO0oo is set and in
                        // FailureResult otherwise; the flag is read under OooO0oO.
                        synchronized (worker.OooO0oO) {
                            if (worker.OooO0oo) {
                                SettableResult future = worker.future;
                                CurrentScreen.checkExpressionNotNull(future, "future");
                                future.setResult(new RetryResult());
                            } else {
                                SettableResult future = worker.future;
                                CurrentScreen.checkExpressionNotNull(future, "future");
                                future.setResult(new FailureResult());
                            }
                        }
                    }
                } else {
                    int logLevel = ErrorHandler.logLevel;
                    SettableResult future = worker.future;
                    CurrentScreen.checkExpressionNotNull(future, "future");
                    future.setResult(new RetryResult());
                }
                return;
            }

            case 9:
                ((FailurePolicy) this.target).cancel(null);
                return;

            case 10: {
                CoroutineWorker worker2 = (CoroutineWorker) this.target;
                CurrentScreen.checkParameterNotNull(worker2, "this$0");
                // Cancellation of OooO0oO is passed on to OooO0o; any other state is left alone.
                if (worker2.OooO0oO.value instanceof CancelledState) {
                    worker2.OooO0o.cancel(null);
                }
                return;
            }

            case 11: {
                int i7 = DefaultTimeBar.OoooO0O;
                ((DefaultTimeBar) this.target).OooO0Oo(false);
                return;
            }

            case 12: {
                DropdownController controller = (DropdownController) this.target;
                boolean isPopupShowing = controller.autoCompleteView.isPopupShowing();
                controller.updatePopupState(isPopupShowing);
                // wasPopupShowing is updated after updatePopupState, so that call still sees the
                // previous value in the field.
                controller.wasPopupShowing = isPopupShowing;
                return;
            }

            case 13: {
                ArrayList places = ExploreActivity.placeList;
                Activity exploreActivity = (ExploreActivity) this.target;
                exploreActivity.getClass();
                ExploreActivity.placeClusters = PlaceIndex.groupedPlaces;
                // The clusters are published to the static field before the UI task is queued.
                exploreActivity.runOnUiThread(new UiTask(exploreActivity, 12));
                return;
            }

            case 14:
                fetchEmojiFontsAndNotify();
                return;

            case 15: {
                GalleryApp app2 = GalleryApp.instance;
                GalleryApp galleryApp = (GalleryApp) this.target;
                galleryApp.getClass();
                MobileAds.initialize(galleryApp);
                return;
            }

            case 16:
                StreamConsumer.consume((ByteArrayInputStream) this.target);
                return;

            case 17: {
                EventSubscriber subscriber = (EventSubscriber) this.target;
                Semaphore semaphore = subscriber.semaphore;
                EventListener listener = subscriber.listener;
                if (listener != null) {
                    try {
                        // A listener must be set; each run delivers one event while holding a
                        // semaphore permit.
                        semaphore.acquire();
                        listener.deliver(subscriber.eventSource.nextEvent());
                    } catch (InterruptedException ie) {
                    } finally {
                        semaphore.release();
                    }
                }
                return;
            }

            case 18:
                ((ReceiverTask) this.target).receive();
                return;

            case 19: {
                MapImageListActivity activity2 = (MapImageListActivity) this.target;
                for (ImageItem place : (List<ImageItem>) activity2.places) {
                    // Here size holds the latitude and modifiedTime the longitude.
                    double latitude = place.size;
                    double longitude = place.modifiedTime;
                    LatLng location = new LatLng(latitude, longitude);
                    View markerView = LayoutInflater.from(activity2).inflate(R.layout.info_map_window, null);

                    // Set the image view's source
                    ((ImageView) markerView.findViewById(R.id.image_thumbnail)).setImageBitmap(BitmapFactory.decodeFile(place.path));
                    // Measuring with 0, which is MeasureSpec.UNSPECIFIED, lets the view take its
                    // content size. layout then gives it those bounds before it is drawn into a
                    // bitmap of the same size.
                    markerView.measure(0, 0);
                    Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
                    markerView.draw(canvas);
                    // Anchor 0.5, 1.0 puts the bottom centre of the bitmap on the location, so the
                    // marker sits above the point.
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(location)
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            .anchor(0.5f, 1.0f);

                    // Bitmaps are built on this thread; only the marker adds go to the UI thread,
                    // one task per place.
                    activity2.runOnUiThread(new MultiTaskRunnable(activity2, markerOptions, 18, false));
                }

                // Move camera to the first marker
                if (!activity2.places.isEmpty()) {
                    // With no places, no markers are added and the camera does not move; otherwise
                    // the camera goes to the first entry.
                    List placeList = activity2.places;
                    if (!placeList.isEmpty()) {
                        double latitude = ((ImageItem) placeList.get(0)).size;
                        double longitude = ((ImageItem) placeList.get(0)).modifiedTime;
                        LatLng firstMarkerLocation = new LatLng(latitude, longitude);
                        activity2.runOnUiThread(new MultiTaskRunnable(activity2, firstMarkerLocation, 19, false));
                    }
                }
                return;
            }

            case 20: {
                MapPhotoFragment mapPhotoFragment = (MapPhotoFragment) this.target;
                mapPhotoFragment.getClass();
                ConcurrentHashMap clusters = ExploreActivity.placeClusters;
                // Iterating a copy keeps later additions to the shared cluster map out of this
                // pass.
                HashMap clusterCopy = new HashMap<>(clusters); // Take a copy

                try {
                    Iterator iterator = clusterCopy.entrySet().iterator();
                    while (iterator.hasNext()) {
                        // Only the map is copied; the photo lists are still shared, so a list
                        // changed during iteration can raise ConcurrentModificationException. That
                        // and any other exception end the loop, and markers already posted stay.
                        for (ImageItem photo : (List<ImageItem>) ((Map.Entry) iterator.next()).getValue()) {
                            double latitude = photo.size;
                            double longitude = photo.modifiedTime;
                            LatLng position = new LatLng(latitude, longitude);
                            // Inflating from PlaceMapGridActivity.instance requires that activity
                            // to be set while this runs.
                            View markerView = LayoutInflater.from(PlaceMapGridActivity.instance).inflate(R.layout.info_map_window, null);

                            // Set the image view's source
                            ((ImageView) markerView.findViewById(R.id.image_thumbnail)).setImageBitmap(BitmapFactory.decodeFile(photo.path));
                            Bitmap bitmap = MapPhotoFragment.captureBitmap(markerView);
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(position)
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                    .anchor(0.5f, 1.0f);
                            PlaceMapGridActivity.instance.runOnUiThread(new DispatchRunnable(18, mapPhotoFragment, markerOptions));
                        }
                    }
                    return;
                } catch (ConcurrentModificationException ex) {
                    mapPhotoFragment.executor.isShutdown();
                } catch (Exception ex) {
                    mapPhotoFragment.executor.isShutdown();
                }
                return;
            }

            case 21: {
                AppLifecycleTracker tracker = (AppLifecycleTracker) this.target;
                CurrentScreen.checkParameterNotNull(tracker, "this$0");
                int resumedCount = tracker.resumedCount;
                LifecycleDispatcher registry = tracker.registry;
                // ON_PAUSE is sent when no activity is resumed. ON_STOP is sent only when none is
                // started and a pause was already sent, so stop never comes before pause.
                if (resumedCount == 0) {
                    tracker.pauseSent = true;
                    registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP);
                    tracker.stopSent = true;
                }
                return;
            }

            case 22:
                ((ViewUpdater) this.target).update();
                return;

            case 23: {
                int i15 = ScanningImageAct.scanProgress;
                ScanningImageAct scanningImageAct = (ScanningImageAct) this.target;
                scanningImageAct.getClass();
                Context applicationContext = scanningImageAct.getApplicationContext();
                scanningImageAct.startActivity(new Intent(applicationContext, DupImageAct.class),
                        ((ActivityOptions) TransitionOptions.makeCustomAnimation(scanningImageAct, R.anim.slide_inright, R.anim.slide_outleft).options)
                                .toBundle());
                // Finishing after startActivity removes the scanning screen, so going back does
                // not return to it.
                scanningImageAct.finish();
                return;
            }

            case 24: {
                int i20 = ScanningVideoAct.scanProgress;
                ScanningVideoAct scanningVideoAct = (ScanningVideoAct) this.target;
                scanningVideoAct.getClass();

                Intent nextActivity = new Intent(scanningVideoAct, DupVideoAct.class);
                nextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                nextActivity.putExtra("tS", "videos");

                scanningVideoAct.startActivity(nextActivity,
                        ((ActivityOptions) TransitionOptions.makeCustomAnimation(scanningVideoAct, R.anim.slide_inright, R.anim.slide_outleft).options)
                                .toBundle());

                scanningVideoAct.finish();
                return;
            }

            case 25: {
                EncryptionKey encryptionKey = (EncryptionKey) this.target;
                // Holding the queue's lock keeps the deque unchanged while it is joined and
                // stored; commit writes synchronously, so the lock is held until the write ends.
                synchronized ((ArrayDeque) encryptionKey.queue) {
                    SharedPreferences.Editor editor = ((SharedPreferences) encryptionKey.preferences).edit();
                    String key = (String) encryptionKey.key;
                    // Joins the queued entries, each followed by the separator
                    StringBuilder builder = new StringBuilder();
                    // For example, entries "a" and "b" with separator "," are stored as "a,b,",
                    // keeping the trailing separator.
                    for (String entry : (ArrayDeque<String>) encryptionKey.queue) {
                        builder.append(entry);
                        builder.append((String) encryptionKey.separator);
                    }
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            }

            case 26: {
                SettleTask runnable2 = (SettleTask) this.target;
                // posted is cleared first so that the next settle step can post this task again.
                runnable2.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) runnable2.behavior;
                DragHelper viewDragHelper = sideSheetBehavior.OooO;
                // While the drag helper is still settling, settling continues toward the same
                // target. Once it stops, and only if OooO0oo is 2, OooOo is called with the target
                // state.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    runnable2.settleTo(runnable2.targetState);
                } else if (sideSheetBehavior.OooO0oo == 2) {
                    sideSheetBehavior.OooOo(runnable2.targetState);
                }
                return;
            }

            case 27:
                ((DeferredCallback) this.target).fire();
                return;

            case 28:
                ((TextInputLayout) this.target).OooO.requestLayout();
                return;

            default: {
                // Clearing the pending task before anything else lets another write be scheduled
                // while this one is still running.
                SyncedKeyMap holderParams2 = (SyncedKeyMap) this.target;
                ((AtomicReference) holderParams2.pendingTask).set(null);

                Map containerMap = null;

                // The copy is taken under both the holder's lock and the map's own lock, and the
                // mark is cleared in the same block. A change made after the copy therefore marks
                // the map again and is picked up by a later run instead of being dropped.
                synchronized (holderParams2) {
                    if (((AtomicMarkableReference) holderParams2.mapRef).isMarked()) {
                        KeyMap keyMap = (KeyMap) ((AtomicMarkableReference) holderParams2.mapRef).getReference();
                        synchronized (keyMap) {
                            HashMap entries = keyMap.entries;
                            containerMap = Collections.unmodifiableMap(new HashMap<>(entries));
                        }
                        AtomicMarkableReference mapRef = (AtomicMarkableReference) holderParams2.mapRef;
                        mapRef.set((KeyMap) mapRef.getReference(), false);
                    }
                }
                // Only a marked (changed) map is written out
                if (containerMap != null) {
                    // The write runs outside both locks and gets an unmodifiable snapshot, so the
                    // live map can keep changing while it is stored.
                    KeyWriter writer = (KeyWriter) holderParams2.writer;
                    ((KeyValueStore) writer.store).writeKeys((String) writer.id, containerMap, holderParams2.internal);
                }
                return;
            }
        }
    }
}
