package com.evnemex.hdgallery.photomanager.imagegallery;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Task callbacks, one case per caller. 0: the in-app review request of an album screen ended.
 * 8 and 9: a runnable chained after the previous one of a serial executor.
 */
public final class FailureHandler implements OnCompleteListener, Continuation {
    public final Object target;
    public final int kind;

    public FailureHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        if (kind == 0) {
            // The review flow can only start from a successful request; without the Play review
            // service the request fails and the screen stays as it is.
            if (!task.isSuccessful()) {
                Log.w("InAppReview", "review not available", task.getException());
            }
        }
    }

    @Override
    public final Object then(Task task) {
        ((Runnable) target).run();
        return Tasks.forResult(null);
    }
}
