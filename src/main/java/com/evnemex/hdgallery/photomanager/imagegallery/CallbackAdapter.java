/*
 * Adapts one stored target object to four Play services and Commons IO callback interfaces, and
 * each callback casts target to the single type it needs. apply treats it as an IOBaseStream,
 * onComplete as a ScheduledFuture, onSuccess as a StartActivity and then as a CountDownLatch. An
 * instance therefore works only through the callback that matches the target it was built with,
 * and any other callback throws ClassCastException. onComplete cancels for every kind value,
 * because its switch has only a default branch.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.StartActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.io.function.IOBaseStream;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.input.UncheckedBufferedReader;
import org.apache.commons.io.input.UncheckedFilterInputStream;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.io.output.UncheckedFilterOutputStream;

public final class CallbackAdapter implements OnSuccessListener, IOFunction, Continuation, OnCompleteListener {

    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object p1) throws IOException {
        // Registers the argument, which must be an IORunnable, as the stream's close action and
        // returns whatever onClose yields.
        return ((IOBaseStream)target).onClose((IORunnable)p1);
    }

    @Override
    public void onComplete(Task task) {
        // Cancels a ScheduledFuture without interrupting it if running.
        switch (kind) {
            default:
                ((ScheduledFuture) target).cancel(false);
                return;
        }
    }

    @Override
    public void onSuccess(Object p1) {
        // Expects an UpdateInfo result and a StartActivity target that supplies appUpdateManager
        // and UPDATE_REQUEST_CODE. Nothing happens unless availability equals 2.
        UpdateInfo info = (UpdateInfo) p1;
        ResultCallback lockRequest = StartActivity.requestLockOne;
        StartActivity mainActivity = (StartActivity) target;

        if (info.availability == 2) {
            byte complete = 1;
            complete = (byte) (complete | 2);
            if (complete != 3) {
                StringBuilder sb = new StringBuilder();
                if ((complete & 1) == 0) {
                    sb.append(" appUpdateType");
                }
                if ((complete & 2) == 0) {
                    sb.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            }

            // The launch goes ahead if either primaryIntent or fallbackIntent is set. With both
            // null the method returns before touching the activity.
            PendingIntent pendingIntent = info.primaryIntent;
            pendingIntent = pendingIntent == null ? null : pendingIntent;

            // Without the first intent, the second one must be present
            if (pendingIntent == null) {
                complete = 1;
                complete = (byte) (complete | 2);
                if (complete != 3) {
                    StringBuilder sb = new StringBuilder();
                    if ((complete & 1) == 0) {
                        sb.append(" appUpdateType");
                    }
                    if ((complete & 2) == 0) {
                        sb.append(" allowAssetPackDeletion");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                }

                PendingIntent pendingIntent2 = info.fallbackIntent;
                pendingIntent2 = pendingIntent2 == null ? null : pendingIntent2;

                if (pendingIntent2 == null) {
                    return;
                }
            }

            try {
                AppUpdateHelper manager = mainActivity.appUpdateManager;
                byte complete2 = 1;
                complete2 = (byte) (complete2 | 2);
                complete2 = (byte) (complete2 | 2);
                if (complete2 != 3) {
                    StringBuilder sb = new StringBuilder();

                    if ((complete2 & 1) == 0) {
                        sb.append(" appUpdateType");
                    }
                    if ((complete2 & 2) == 0) {
                        sb.append(" allowAssetPackDeletion");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                }

                // The intent actually launched is chosen by getIntentFor with these options, not
                // by the null checks above, so passing those checks does not by itself mean a
                // launch.
                UpdateOptions options = new UpdateOptions(0, true);
                int updateRequestCode = mainActivity.UPDATE_REQUEST_CODE;
                manager.getClass();

                // The intent is only launched once
                if (info.getIntentFor(options) != null && !info.intentUsed) {
                    // The flag is set before the launch, so even if startIntentSenderForResult
                    // throws, a repeated success callback with the same UpdateInfo will not try
                    // again.
                    info.intentUsed = true;
                    // The result comes back to the activity under UPDATE_REQUEST_CODE, with no
                    // fill-in intent, flags or options.
                    mainActivity.startIntentSenderForResult(info.getIntentFor(options).getIntentSender(), updateRequestCode, null, 0, 0, 0, null);
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }

}
