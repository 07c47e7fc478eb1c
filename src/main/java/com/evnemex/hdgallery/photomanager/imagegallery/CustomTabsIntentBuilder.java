/*
 * One class serving four roles, each picked by the constructor used. It can build a Custom Tabs
 * view intent (session or default-mode constructor, used by build), run tasks one at a time (mode
 * 2, used by execute, executeNow and notifyScheduled), track changes in per-index counters (size
 * constructor, used by consumeChanges), or hold a BitmapCache beside a size-limited store. The
 * Object-typed fields are cast to what each role expects, so a method works only on an instance
 * made by its matching constructor; otherwise the casts throw ClassCastException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class CustomTabsIntentBuilder {

    public final Object sharedState;
    public final Object pendingTasks;
    public Object options;
    public boolean dirty;

    // Mode 2 sets up a serial task queue; any other mode sets up a view-intent builder.
    public CustomTabsIntentBuilder(int mode, boolean flag) {
        switch (mode) {
            case 2:
                sharedState = new Object();
                pendingTasks = new ArrayDeque<>();
                options = new AtomicReference<>();
                return;
            default:
                sharedState = new Intent(Intent.ACTION_VIEW);
                pendingTasks = new SizedPool(14);
                // dirty starts true in the intent role, and build writes it out as the
                // instant-apps extra.
                dirty = true;
                return;
        }
    }

    public CustomTabsIntentBuilder(CustomTabsSessionSource session) {
        sharedState = new Intent(Intent.ACTION_VIEW);
        pendingTasks = new SizedPool(14);
        dirty = true;
        // With no session, no package is set and build later adds the session key with a null
        // binder.
        if (session != null) {
            ((Intent) sharedState).setPackage(session.componentName.getPackageName());
            CustomTabsCallbackStub callbackStub = session.callback;
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", callbackStub);
            ((Intent) sharedState).putExtras(extras);
        }
    }

    public CustomTabsIntentBuilder(BitmapCache cache, boolean f) {
        options = cache;
        pendingTasks = new AtomicReference(null);
        dirty = f;
        // SizeLimitedStore is created with 8192 when f is true and 1024 otherwise; the reference's
        // mark starts false.
        sharedState = new AtomicMarkableReference(new SizeLimitedStore(dirty ? 8192 : 1024), false);
    }

    /**
     * Compares each counter's positivity with the value recorded at the previous call: 1 means it
     * became positive, 2 means it fell to zero or below, and 0 means no change. Example: counts
     * {3,0} after {false,false} give {1,0}; counts {0,0} on the next call give {2,0}. Returns null
     * while dirty is false, which is also its starting value under the size constructor.
     */
    public int[] consumeChanges() {
        synchronized (this) {
            if (!dirty) {
                return null;
            }
            long[] jArr = (long[]) sharedState;
            int length = jArr.length;
            int i = 0;
            int i2 = 0;
            while (i < length) {
                boolean z = jArr[i] > 0L;
                if (z != ((boolean[]) pendingTasks)[i2]) {
                    ((int[]) options)[i2] = z ? 1 : 2;
                } else {
                    ((int[]) options)[i2] = 0;
                }
                ((boolean[]) pendingTasks)[i2] = z;
                i2++;
                i++;
            }
            dirty = false;
            // A clone is returned so callers cannot alter the array the next call reuses.
            return ((int[]) options).clone();
        }
    }

    /**
     * The three arrays share one length, because consumeChanges indexes all of them with the same
     * position.
     */
    public CustomTabsIntentBuilder(int size) {
        sharedState = new long[size];
        pendingTasks = new boolean[size];
        options = new int[size];
    }

    public IntentTaskLauncher build() {
        Intent intent = (Intent) sharedState;
        // Ensures the session key is present even with no session, by storing a null binder under
        // it.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionBundle = new Bundle();
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionBundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", dirty);
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        String defaultLocaleTag = LocaleUtils.getDefaultLocaleTag();
        if (!TextUtils.isEmpty(defaultLocaleTag)) {
            // An Accept-Language header the caller already set is kept. The default locale tag is
            // added only when that header is missing, and not at all when the tag is null or
            // empty.
            Bundle bundleExtra = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
            if (!bundleExtra.containsKey("Accept-Language")) {
                bundleExtra.putString("Accept-Language", defaultLocaleTag);
                intent.putExtra("com.android.browser.headers", bundleExtra);
            }
        }
        // On API 34 and later, options is created when absent before being adjusted. On earlier
        // releases the bundle passed on is null unless options was already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (options == null) {
                options = ActivityOptionsUtils.makeBasicOptions();
            }
            ActivityOptionsHelper.setOptionEnabled((ActivityOptions) options, false);
        }
        return new IntentTaskLauncher(9, intent, options != null ? ((ActivityOptions) options).toBundle() : null);
    }

    /**
     * Advances the serial queue by popping the next task. When nothing is waiting, it clears dirty
     * so the next execute runs at once. The task is started after the lock is released, so the
     * executor call never runs while holding sharedState.
     */
    public void notifyScheduled() {
        ExecutorRunnablePair pair;
        synchronized (sharedState) {
            if (((ArrayDeque) pendingTasks).isEmpty()) {
                dirty = false;
                return;
            }
            pair = (ExecutorRunnablePair) ((ArrayDeque) pendingTasks).remove();
        }
        executeNow(pair.runnable, pair.executor);
    }

    /**
     * dirty means a task is in flight. Example: execute(a) on an idle runner sets dirty and runs
     * a; execute(b) then queues b; notifyScheduled pops and runs b; a further notifyScheduled
     * finds the queue empty and clears dirty.
     */
    public void execute(Runnable runnable, Executor executor) {
        synchronized (sharedState) {
            if (dirty) {
                ((ArrayDeque) pendingTasks).add(new ExecutorRunnablePair(runnable, executor));
                return;
            }
            dirty = true;
        }
        executeNow(runnable, executor);
    }

    public void executeNow(Runnable runnable, Executor executor) {
        TaskRunnable3 top = new TaskRunnable3(6, this, runnable);
        try {
            // If the executor rejects the wrapped task, that task is dropped and notifyScheduled
            // moves on to the next queued one, so a rejection does not leave dirty stuck at true.
            executor.execute(top);
        } catch (RejectedExecutionException exception) {
            notifyScheduled();
        }
    }

}
