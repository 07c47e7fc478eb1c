/*
 * Runs one of three setup actions for an activity when invoke is called, chosen by the kind given
 * at construction. Kind 0 reports the activity as fully drawn. Kind 1 pairs the activity's
 * FullyDrawnExecutor with a kind-0 task in a DrawnReporter. Any other kind wraps an ActivityAction
 * in an Owner, which it returns; on API 33 and later it also attaches a BackDispatcherObserver
 * through host.OooO0o.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class FragmentInitializer extends BaseRunnable implements Runnable2 {
    public final int kind;

    public final androidx.fragment.app.OooOOO0 activity;

    public FragmentInitializer(androidx.fragment.app.OooOOO0 activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.reportFullyDrawn();
                return VoidResult.INSTANCE;
            case 1: {
                androidx.fragment.app.OooOOO0 host = this.activity;
                // The reporter's task reuses this class with kind 0, so the report goes through
                // the same invoke path.
                FragmentInitializer reportTask = new FragmentInitializer(host, 0);
                FullyDrawnExecutor drawnExecutor = host.OooOO0O;
                return new DrawnReporter(drawnExecutor, reportTask);
            }
            default: {
                final androidx.fragment.app.OooOOO0 host = this.activity;
                ActivityAction emptyFun = new ActivityAction(host, 1);
                final Owner onBackPressedCallback = new Owner(emptyFun);
                // Below API 33 the Owner is returned without being registered.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Register on the main thread only
                    if (!MediaFiles.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Looper mainLooper = Looper.getMainLooper();
                        // Off the main thread the registration is posted, so it may run after
                        // invoke has returned.
                        new Handler(mainLooper).post(new DispatchRunnable(4, host, onBackPressedCallback));
                    } else {
                        BackDispatcherObserver listener = new BackDispatcherObserver(onBackPressedCallback, host);
                        host.OooO0o.OooO00o(listener);
                    }
                }
                return onBackPressedCallback;
            }
        }
    }
}
