/*
 * Runs one of several small deferred actions, chosen by an integer kind, on a target object with a
 * payload. The constructor takes the kind, then the target, then the payload. run casts both
 * objects to the types that its kind expects, so a mismatched pair throws a ClassCastException. A
 * kind with no case does nothing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.view.Surface;
import android.view.View;

import androidx.work.impl.workers.ConstraintTrackingWorker;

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

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // The factory's priority and optional StrictMode policy are set on the running thread
            // before the wrapped task runs, so the task runs under them.
            case 10:
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.target;
                android.os.Process.setThreadPriority(namedThreadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = namedThreadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.payload).run();
                return;
            // Adds the payload marker to the fragment's map.
            case 18:
                ((MapPhotoFragment) this.target).googleMap.addMarker((MarkerOptions) this.payload);
                return;
            // Hands the payload to the cache's callback as its result.
            case 25:
                BitmapCache bitmapCache = (BitmapCache) this.target;
                ((ResultCallback) bitmapCache.callback).onResult(this.payload);
                return;
        }
    }
}
