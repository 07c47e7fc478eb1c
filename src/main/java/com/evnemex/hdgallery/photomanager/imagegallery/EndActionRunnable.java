package com.evnemex.hdgallery.photomanager.imagegallery;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.AdjustPic.Picker.PickerRValue;
import com.Syvifen.BNavigation.BottomNav;
import com.Syvifen.BNavigation.TabLinear;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseImagePager;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Image_openwith_activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

/**
 * A single Runnable whose behavior is chosen by kind. The target's expected type depends on kind,
 * and a mismatch throws a ClassCastException when the runnable runs.
 */
public final class EndActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public EndActionRunnable(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    /**
     * Reads every row flagged invalidated and takes column 0 as the table id. It clears the flags
     * only when at least one row was found. Case 20 calls this inside a write transaction, so the
     * read and the reset commit together.
     */
    public BackedSet checkUpdatedTable() {
        TableTracker tracker = (TableTracker) this.target;
        BackedSet table_id = new BackedSet();
        Cursor cursor = tracker.database.query(
                new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 1), null);
        // The cursor is closed on both paths. On failure it is closed with the error and the error
        // is rethrown; otherwise it is closed normally after the loop.
        try {
            while (cursor.moveToNext()) {
                table_id.add(cursor.getInt(0));
            }
        } catch (Throwable e) {
            RequestArgApplier.closeFinally(cursor, e);
            throw e;
        }
        RequestArgApplier.closeFinally(cursor, null);
        BackedSet table_id1 = RequestArgApplier.buildSet(table_id);
        // An empty result skips the cleanup statement entirely. If rows were found but no
        // statement is set, this throws instead of leaving the flags untouched.
        if (!table_id1.backing.isEmpty()) {
            if (((TableTracker) this.target).cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.");
            }
            CleanupStatement statement = ((TableTracker) this.target).cleanupStatement;
            if (statement == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            statement.executeUpdateDelete();
        }
        return table_id1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((View) this.target).setElevation(0.0F);
                return;

            case 1: {
                Act_BaseImagePager equal = (Act_BaseImagePager) this.target;
                // Finishes only once, even if this run is posted more than once.
                if (!equal.isFinishing()) {
                    equal.finish();
                }
                return;
            }

            case 2: {
                BaseRegisterActivity register_OK = (BaseRegisterActivity) this.target;
                register_OK.runPending();
                return;
            }

            case 3: {
                AutoScroller autoScroller = (AutoScroller) this.target;
                if (!autoScroller.animating) {
                    return;
                }

                RampScroller scroller = autoScroller.scroller;
                if (autoScroller.needsReset) {
                    autoScroller.needsReset = false;
                    // A reset sets deltaTime to now, so the first delta measures elapsed time from
                    // the reset. A stopTime of -1 means no stop has been requested.
                    long start = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                    scroller.stopTime = -1L;
                    scroller.deltaTime = start;
                    scroller.stopValue = 0.5F;
                }

                // && binds tighter than ||. Animation stops when a set stop time plus the
                // ramp-down has passed, or whenever shouldAnimate() is false.
                if (scroller.stopTime > 0L
                        && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.effectiveRampDown
                        || !autoScroller.shouldAnimate()) {
                    autoScroller.animating = false;
                    return;
                }

                View view = autoScroller.targetView;
                // Action 3 is ACTION_CANCEL. It makes the target view drop its own touch handling
                // once auto-scrolling takes over. The event is recycled right after use.
                if (autoScroller.needsCancel) {
                    autoScroller.needsCancel = false;
                    long now = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                // A deltaTime of zero means start() never ran, so there is no base time to measure
                // against.
                if (scroller.deltaTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }

                // Scroll by the ramped velocity for the time elapsed since the last frame
                long currentTime = AnimationUtils.currentAnimationTimeMillis();
                float value = scroller.getValueAt(currentTime);
                long elapsed = currentTime - scroller.deltaTime;
                scroller.deltaTime = currentTime;
                // Scales the step by 4v - 4v², which is 0 at v = 0 and v = 1 and peaks at 1 when v
                // = 0.5. For example, 16 ms elapsed, v = 0.5 and targetVelocityY = 2 give 16 * 1.0
                // * 2 = 32 pixels. The int cast truncates toward zero.
                int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.targetVelocityY);
                autoScroller.listView.scrollListBy(delta);
                WeakHashMap map = ViewSupport.animatorMap;
                // Reposts itself on every animation frame until one of the stop checks above
                // returns.
                view.postOnAnimation(this);
                return;
            }

            case 4: {
                SettlingTracker tracker = (SettlingTracker) this.target;

                // The flag is cleared first so that a new settle step can be posted during this
                // run.
                tracker.settlePosted = false;

                BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
                DragHelper dragHelper = behavior.viewDragHelper;

                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState);
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(tracker.targetState);
                }
                return;
            }

            case 5: {
                RealtimeClient prefCoord = (RealtimeClient) this.target;

                if (!prefCoord.canConnect()) return;

                BackoffMetadata appFiams = prefCoord.metadataClient.getBackoffMetadata();
                Date now = new Date(prefCoord.clock.currentTimeMillis());
                // While the backoff end time is still in the future, no token or id is fetched. A
                // retry is scheduled for when the backoff ends.
                if (now.before(appFiams.backoffEndTime)) {
                    prefCoord.retryWhenBackoffEnds();
                    return;
                }

                // A one-element array holds the chained task so that the final continuation
                // receives it. whenAllComplete finishes whether the inner tasks succeed or fail.
                Task[] allTasks = new Task[1];
                Task remoteStatus = ((InstallationsApi) prefCoord.installations).fetchToken();
                Task fetchStatus = ((InstallationsApi) prefCoord.installations).fetchId();
                Task task_all_complete = Tasks.whenAllComplete(remoteStatus, fetchStatus);
                ConnectionContinuation endFiamsOnCompletion = new ConnectionContinuation(prefCoord, remoteStatus, fetchStatus, 0);

                allTasks[0] = task_all_complete.continueWithTask(prefCoord.executor, endFiamsOnCompletion);

                Tasks.whenAllComplete(allTasks).continueWith(prefCoord.executor, new KindContinuation(5, prefCoord, allTasks[0]));
                return;
            }

            case 6: {
                ViewTransitionEnd o = (ViewTransitionEnd) this.target;
                o.container.endViewTransition(o.view);
                o.effect.complete();
                return;
            }

            case 7:
                // 4 makes every view in the list invisible while keeping its layout space.
                ViewVisibility.setVisibility(4, (ArrayList) this.target);
                return;

            case 8: {
                DialogFragment cancelListener = (DialogFragment) this.target;
                DialogInterface.OnDismissListener cancelListener1 = cancelListener.mOnDismissListener;
                Dialog dialog = cancelListener.mDialog;
                cancelListener1.onDismiss(dialog);
                return;
            }

            case 9: {
                DragSelectListener insets1 = (DragSelectListener) this.target;

                ScrollerWrapper animate = insets1.scroller;
                if (animate == null) return;

                if (((OverScroller) animate.overScroller).computeScrollOffset()) {
                    int i1 = insets1.scrollDistance;
                    int delta;
                    // The step per frame is clamped to ±16 pixels. For example, 40 becomes 16, -5
                    // stays -5, and 0 gives 0.
                    if (i1 > 0) delta = Math.min(i1, 16);
                        else delta = Math.max(i1, -16);
                    insets1.recyclerView.scrollBy(0, delta);

                    // Float.MIN_VALUE in either coordinate means there is no last touch point, so
                    // the selection range is left unchanged.
                    if (insets1.lastX != Float.MIN_VALUE && insets1.lastY != Float.MIN_VALUE) {
                        insets1.updateSelectedRange(insets1.recyclerView, insets1.lastX, insets1.lastY);
                    }

                    View view = insets1.recyclerView;
                    EndActionRunnable scrollRunnable = insets1.scrollRunnable;
                    WeakHashMap map = ViewSupport.animatorMap;
                    // Posts again only while the OverScroller still reports motion, so the loop
                    // ends when the scroller finishes.
                    view.postOnAnimation(scrollRunnable);
                }
                return;
            }

            case 10: {
                DrawerDragCallback callback = (DrawerDragCallback) this.target;
                int edgeSize = callback.dragger.edgeSize;
                int gravity = callback.absGravity;
                boolean leftEdge = gravity == 3;

                View closedDrawer;
                int offsetByDrawerWidth;

                DrawerLayout drawerLayout = callback.drawerLayout;
                if (leftEdge) {
                    closedDrawer = drawerLayout.findDrawerWithGravity(3);
                    int onscreen = 0;
                    if (closedDrawer != null) {
                        onscreen = -closedDrawer.getWidth();
                    }
                    // The left drawer's target position exposes only edgeSize pixels. For example,
                    // a width of 300 and an edge of 20 give a target left of -280. With no drawer
                    // found, the target is just edgeSize.
                    offsetByDrawerWidth = onscreen + edgeSize;
                } else {
                    closedDrawer = drawerLayout.findDrawerWithGravity(5);
                    offsetByDrawerWidth = drawerLayout.getWidth() - edgeSize;
                }

                // Slides only when the drawer shows less than the peek amount and its lock mode is
                // 0 (unlocked). 3 and 5 are the left and right gravities.
                if (closedDrawer != null &&
                        (leftEdge && closedDrawer.getLeft() < offsetByDrawerWidth
                                || !leftEdge && closedDrawer.getLeft() > offsetByDrawerWidth)
                        && drawerLayout.getDrawerLockMode(closedDrawer) == 0) {
                    DrawerParams params = (DrawerParams) closedDrawer.getLayoutParams();

                    callback.dragger.smoothSlideViewTo(closedDrawer, offsetByDrawerWidth, closedDrawer.getTop());
                    params.isPeeking = true;
                    drawerLayout.invalidate();

                    // Close the drawer on the opposite edge
                    View otherDrawer = drawerLayout.findDrawerWithGravity(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer);
                    }

                    // The cancel event goes to every child only once. The flag blocks a repeat
                    // until something else resets it.
                    if (!drawerLayout.mChildrenCanceledTouch) {
                        long now = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                        int len = drawerLayout.getChildCount();

                        for (int i1 = 0; i1 < len; i1++) {
                            drawerLayout.getChildAt(i1).dispatchTouchEvent(cancelEvent);
                        }

                        cancelEvent.recycle();
                        drawerLayout.mChildrenCanceledTouch = true;
                    }
                }
                return;
            }

            case 11: {
                DrawableStateView materialAutoCompleteTextView = (DrawableStateView) this.target;
                // The pending action is cleared before the refresh so that a new one can be
                // posted.
                materialAutoCompleteTextView.pendingAction = null;
                materialAutoCompleteTextView.drawableStateChanged();
                return;
            }

            case 12: {
                ExploreActivity search = (ExploreActivity) this.target;
                // 8 hides the preview layout when there are no albums, and 0 shows it otherwise.
                if (ExploreActivity.albumMap.isEmpty()) {
                    search.previewLayout.setVisibility(8);
                    return;
                } else {
                    search.previewLayout.setVisibility(0);

                    // At most the first five albums get a preview, in the map's iteration order.
                    // Each album's list must have at least one item, because get(0) is used.
                    for (int i2 = 0; i2 < Math.min(ExploreActivity.albumMap.size(), 5); ++i2) {
                        String key = (String) ExploreActivity.albumMap.keySet().toArray()[i2];
                        search.bindPreview(i2, ((List<ImageItem>) ExploreActivity.albumMap.get(key)).get(0).path);
                    }

                    return;
                }
            }

            case 13: {
                FastScrollBar liftOnScrollHelper_layout = (FastScrollBar) this.target;
                int i1 = liftOnScrollHelper_layout.animationState;
                ValueAnimator valueAnimator_Interpolation = liftOnScrollHelper_layout.showHideAnimator;
                // State 1 cancels the running animation and falls through. State 2 falls through
                // directly. Any other state returns without animating.
                if (i1 == 1) {
                    valueAnimator_Interpolation.cancel();
                } else if (i1 != 2) {
                    return;
                }

                liftOnScrollHelper_layout.animationState = 3;
                // Animates from the current value down to 0 over 500 ms. The animated value must
                // be a Float.
                valueAnimator_Interpolation.setFloatValues(((Float) valueAnimator_Interpolation.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator_Interpolation.setDuration(500L);
                valueAnimator_Interpolation.start();
                return;
            }

            case 14:
                ((androidx.fragment.app.OooO0o) this.target).OooO0Oo();
                return;

            case 15:
                ((androidx.fragment.app.OooOOOo) this.target).OooOoO0(true);
                return;

            case 16:
                // markDone happens before notify while holding the monitor, so a waiter that wakes
                // always sees the done state.
                synchronized (((WaitHandle) this.target).monitor) {
                    ((WaitHandle) this.target).monitor.markDone();
                    ((WaitHandle) this.target).monitor.notify();
                    return;
                }

            case 17: {
                int[] textures = new int[1];
                GlTexture texture = (GlTexture) this.target;
                textures[0] = texture.textureId;
                // Must run on a thread where the texture's GL context is current. -1 then marks
                // the id as released.
                GLES20.glDeleteTextures(1, textures, 0);
                texture.textureId = -1;
                return;
            }

            case 18:

                ((DeferredRefresher) this.target).refreshPosted = false;
                return;

            case 19:
                ((Image_openwith_activity) ((RefHolder) this.target).owner).onBackPressed();
                return;

            case 20: {

                // Holding the read lock keeps the database from closing during the check. The lock
                // is released in the finally block on every path, including the early returns.
                Lock readLock = ((TableTracker) this.target).database.closeLock.readLock();
                readLock.lock();

                Set table_ids;
                try {
                    boolean initialized = ((TableTracker) this.target).ensureInitialized();
                    // compareAndSet lets only one run consume each pending-refresh request. Later
                    // runs return until the flag is set to true again.
                    if (!initialized || !((TableTracker) this.target).pendingRefresh.compareAndSet(true, false)) {
                        return;
                    }

                    // If the writable database is already inside a transaction, this run does not
                    // open a nested one and returns without reading the log.
                    if (((TableTracker) this.target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
                        return;
                    }

                    WritableDb writableDatabase = ((TableTracker) this.target).database.getOpenHelper().getWritableDatabase();
                    writableDatabase.beginTransactionNonExclusive();

                    try {
                        table_ids = checkUpdatedTable();
                        writableDatabase.setTransactionSuccessful();
                    } finally {
                        writableDatabase.endTransaction();
                    }

                } catch (IllegalStateException ignored) {
                    // A closed or failing database yields the empty set, so no observer is
                    // notified on error.
                    table_ids = EmptyTableSet.INSTANCE;
                } catch (SQLiteException ignored) {
                    table_ids = EmptyTableSet.INSTANCE;
                } finally {
                    readLock.unlock();
                }

                // Observers are notified after the read lock is released, while holding the
                // observerMap monitor, so the map cannot change during the iteration.
                if (!table_ids.isEmpty()) {
                    synchronized (((TableTracker) this.target).observerMap) {
                        Iterator observerMap = ((TableTracker) this.target).observerMap.iterator();

                        while (observerMap.hasNext()) {
                            ((ObserverWrapper) ((Map.Entry) observerMap.next()).getValue()).notifyTables(table_ids);
                        }
                    }
                }
                return;
            }

            case 21: {
                Object newValue;

                // Swapping in NOT_SET under the lock means a value posted after this point is
                // treated as new. setValue runs outside the lock.
                synchronized (((ObservableValue) this.target).dataLock) {
                    newValue = ((ObservableValue) this.target).pendingData;
                    ((ObservableValue) this.target).pendingData = ObservableValue.NOT_SET;
                }

                ((ObservableValue) this.target).setValue(newValue);
                return;
            }

            case 22: {
                ProgressiveLoader autofillPopup = (ProgressiveLoader) this.target;

                SampleBuffer[] ap = autofillPopup.sampleBuffers;
                int len6 = ap.length;

                for (int i1 = 0; i1 < len6; i1++) {
                    SampleBuffer aps = ap[i1];
                    // Each buffer is reset and its session released before the extractor is
                    // released. The references are nulled so that a second run does nothing.
                    aps.reset(true);
                    RefHolder layout1 = aps.session;
                    if (layout1 != null) {
                        layout1.releaseFor(aps.eventDispatcher);
                        aps.session = null;
                        aps.upstreamFormat = null;
                    }
                }

                ExtractorHolder extractorHolder = autofillPopup.extractorHolder;
                StreamExtractor extractor = (StreamExtractor) extractorHolder.extractor;
                if (extractor != null) {
                    extractor.release();
                    extractorHolder.extractor = null;
                }

                extractorHolder.input = null;
                return;
            }

            case 23: {
                PickerScrollView pickerRST = (PickerScrollView) this.target;
                long currentTimeMillis = System.currentTimeMillis();

                // 滚动停止100ms后复位到指定位置
                if (currentTimeMillis - pickerRST.lastScrollTime > 100) {
                    // -1 marks that the snap has been done for this scroll.
                    pickerRST.lastScrollTime = -1;
                    PickerRValue picker = pickerRST.picker;
                    // Snaps to the nearest tick. For example, with an interval of 40: scrollX 130
                    // leaves 10, which is under 20, so it scrolls back 10 to 120. scrollX 150
                    // leaves 30, so it scrolls forward 10 to 160. An interval width of 0 would
                    // throw an ArithmeticException here.
                    int remainder = picker.ruler.getIndicatorIntervalWidth();
                    int divide = picker.scrollView.getScrollX() % remainder;

                    if (divide < remainder / 2) {
                        picker.scrollView.scrollBy(-divide, 0);
                    } else {
                        picker.scrollView.scrollBy(remainder - divide, 0);
                    }

                    if (picker.listener != null) {
                        picker.getCurrentValue();
                    }
                } else {
                    // 否则100ms后执行复位操作
                    pickerRST.postDelayed(this, 100);
                }
                return;
            }

            case 24: {
                SearchView.SearchAutoComplete searchComposite = (SearchView.SearchAutoComplete) this.target;
                // The request flag is cleared only after the keyboard is shown. Without a pending
                // request, the run does nothing.
                if (!searchComposite.mHasPendingShowSoftInputRequest) {
                    return;
                } else {
                    Context context = searchComposite.getContext();
                    InputMethodManager imManager = (InputMethodManager) context.getSystemService("input_method");
                    imManager.showSoftInput(searchComposite, 0);
                    searchComposite.mHasPendingShowSoftInputRequest = false;
                    return;
                }
            }

            case 25:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;

            case 26: {
                TabLinear tabLinear = (TabLinear) this.target;

                // The tab must sit directly inside a BottomNav, otherwise setup throws.
                if (!(tabLinear.getParent() instanceof BottomNav)) {
                    throw new RuntimeException("TabItem parent must be BottomNavigation!");
                }

                tabLinear.bottomNav = (BottomNav) tabLinear.getParent();
                tabLinear.bnType = tabLinear.bottomNav.getBnType();
                tabLinear.setForeground(tabLinear.getResources().getDrawable(R.drawable.tab_fg, null));

                TabStyler styler = new TabStyler();
                styler.type = tabLinear.bnType;
                tabLinear.styler = styler;

                tabLinear.titleView = new TextView(tabLinear.getContext());
                tabLinear.titleView.setTextColor(tabLinear.selectedColor);
                tabLinear.titleView.setText(tabLinear.title);
                tabLinear.titleView.setGravity(Gravity.CENTER);
                // Unit 2 is scaled pixels, so the label follows the user's font size.
                tabLinear.titleView.setTextSize(2, 12);

                LinearLayout.LayoutParams Paint = new LinearLayout.LayoutParams(-2, -2);
                Paint.topMargin = Dimens.dp(4);
                tabLinear.titleView.setLayoutParams(Paint);

                if (tabLinear.labelMode == 2) {
                    tabLinear.titleView.setVisibility(View.GONE);
                }

                tabLinear.titleView.setVisibility(View.VISIBLE);

                tabLinear.iconView = new ImageView(tabLinear.getContext());
                tabLinear.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                tabLinear.iconView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                tabLinear.iconView.setImageDrawable(tabLinear.icon);

                if (tabLinear.position == tabLinear.bottomNav.getBnDefItem()) {
                    tabLinear.selected = true;
                    // Icon tinting applies only when an icon exists and unselectedColor is
                    // non-zero. Otherwise the plain styling is used.
                    if (tabLinear.icon != null && tabLinear.unselectedColor != 0) {
                        tabLinear.styler.applySelectedIcon(tabLinear.titleView, tabLinear.iconView, tabLinear.selectedColor,
                                tabLinear.tintColor, tabLinear.icon, tabLinear.labelMode);
                    } else {
                        tabLinear.styler.applySelected(tabLinear.titleView, tabLinear.iconView, tabLinear.labelMode);
                    }
                } else {
                    if (tabLinear.icon != null && tabLinear.unselectedColor != 0) {
                        tabLinear.styler.applyUnselectedIcon(tabLinear.titleView, tabLinear.iconView, tabLinear.unselectedColor,
                                tabLinear.tintColor, tabLinear.icon, tabLinear.labelMode);
                    } else {
                        tabLinear.styler.applyUnselected(tabLinear.titleView, tabLinear.iconView, tabLinear.labelMode);
                    }
                }

                // Types 0 and 1 add the icon and then the title. Any other type adds no child
                // views.
                if (tabLinear.bnType != 0) {
                    if (tabLinear.bnType == 1) {
                        tabLinear.addView(tabLinear.iconView);
                        tabLinear.addView(tabLinear.titleView);
                    }
                } else if (tabLinear.selected) {
                    tabLinear.addView(tabLinear.iconView);
                    tabLinear.addView(tabLinear.titleView);
                } else {
                    tabLinear.addView(tabLinear.iconView);
                    tabLinear.addView(tabLinear.titleView);
                }

                tabLinear.setOnClickListener(tabLinear);

                return;
            }

            case 27:
                // Loops until awaitJobToRun returns null. The fetch happens under the runner's
                // monitor, but the job itself runs outside it.
                do {
                    Job request;
                    synchronized ((JobRunner) this.target) {
                        request = ((JobRunner) this.target).awaitJobToRun();
                    }
                    if (request == null) return;

                    JobQueue target = request.queue;

                    JobRunner d = (JobRunner) this.target;

                    // The level is read once per job, so the start and end log lines always agree
                    // on whether timing is recorded.
                    boolean loggable = JobRunner.logger.isLoggable(Level.FINE);
                    long startNs = -1;

                    // 开始计时
                    if (loggable) {
                        JobBackend diskCache = target.runner.backend;
                        startNs = System.nanoTime();
                        RequestArgApplier.log(request, target, "starting");
                    }

                    try {
                        // run task
                        JobRunner.runJob(d, request);
                    } catch (Throwable th) {
                        // Before the failure propagates, this runnable is resubmitted to the
                        // executor, so the remaining queued jobs keep being drained by another
                        // run.
                        try {
                            ((ThreadPoolExecutor) (d.backend.executor)).execute(this);
                            throw th;
                        } finally {
                            // 计时结束
                            if (loggable) {
                                JobBackend dc1 = target.runner.backend;
                                long endTime = System.nanoTime();
                                RequestArgApplier.log(request, target, "failed a run in " + RequestArgApplier.formatDuration(endTime - startNs));
                            }
                        }
                    }

                    // 计时结束
                    if (loggable) {
                        JobBackend dc2 = target.runner.backend;
                        long endTime = System.nanoTime();
                        RequestArgApplier.log(request, target, "finished run in " + RequestArgApplier.formatDuration(endTime - startNs));
                    }
                } while (true);

            case 28: {
                View childAt = ((TextInputLayout) this.target).endLayout.endIconView;
                // jumpDrawablesToCurrentState shows the icon's final state at once, with no
                // transition after the click.
                childAt.performClick();
                childAt.jumpDrawablesToCurrentState();
                return;
            }

            // Every kind not listed above, including negative values, treats the target as a
            // Toolbar.
            default:
                ((Toolbar) this.target).showOverflowMenu();
                return;

        } // switch (this.kind)
    }

}
