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

/**
 * One adapter for several callback interfaces; kind picks the branch where a method serves more
 * than one use, and target's type must match that branch.
 */
public final class CallbackAdapter implements OnSuccessListener, IOSupplier, IOTriConsumer, IOFunction, TaskBody, Continuation, OnCompleteListener {

    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object p1, Object p2, Object p3) throws IOException {
        UncheckedFilterOutputStream.OooOO0O((UncheckedFilterOutputStream)target, (byte[])p1, (int)p2, (int)p3);
    }

    @Override
    public Object apply(Object p1) {
        return ((IOBaseStream)target).onClose((IORunnable)p1);
    }

    @Override
    public Object get() throws IOException {
        // Kinds 2 and 3 pick their builders; any other kind treats target as an
        // UncheckedFilterReader.Builder.
        switch (kind) {
            case 2:
                return UncheckedBufferedReader.Builder.OooO0O0((UncheckedBufferedReader.Builder)target);
            case 3:
                return UncheckedFilterInputStream.Builder.OooO0O0((UncheckedFilterInputStream.Builder)target);
            default:
                return UncheckedFilterReader.Builder.OooO0O0((UncheckedFilterReader.Builder)target);
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kind 11 finishes an intent, 12 completes the holder's task source, and any other kind
        // cancels a ScheduledFuture without interrupting it if running.
        switch (kind) {
            case 11:
                IntentCompletion.finish((Intent)target);
                return;
            case 12:
                ((TaskHolder) target).completionSource.trySetResult(null);
                return;
            default:
                ((ScheduledFuture) target).cancel(false);
                return;
        }
    }

    @Override
    public void onSuccess(Object p1) {
        UpdateInfo info = (UpdateInfo) p1;
        ResultCallback lockRequest = StartActivity.requestLockOne;
        StartActivity mainActivity = (StartActivity) target;

        // Acts only when availability is 2; every other value is ignored.
        if (info.availability == 2) {
            // Setting bits 1 and 2 gives 3, so this check passes.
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

                // Neither intent is present, so there is nothing to launch.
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

                UpdateOptions options = new UpdateOptions(0, true);
                int updateRequestCode = mainActivity.UPDATE_REQUEST_CODE;
                // Throws NullPointerException here if the activity has no update manager.
                manager.getClass();

                // The intent is only launched once
                if (info.getIntentFor(options) != null && !info.intentUsed) {
                    // Marked used before starting, so a second success callback with the same info
                    // does not launch again.
                    info.intentUsed = true;
                    // The result comes back to the activity under UPDATE_REQUEST_CODE.
                    mainActivity.startIntentSenderForResult(info.getIntentFor(options).getIntentSender(), updateRequestCode, null, 0, 0, 0, null);
                }
            } catch (IntentSender.SendIntentException e) {
                // A failed send is only logged; the intent stays marked used, so it is not
                // retried.
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 7: {
                // Reads the dropped-event counts inside a transaction
                Stream store = (Stream) (DroppedEventSource) this.target;
                int defaultCount = MetricsReport.defaultCount;
                ReportBuilder builder = new ReportBuilder();
                builder.primary = null;
                builder.entries = new ArrayList<>();
                builder.secondary = null;
                builder.label = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                MetricsReport report;
                try {
                    // Reading inside the transaction keeps the rows steady while the report is
                    // built.
                    report = (MetricsReport) Stream.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new CursorHandler(store, map, builder, 11));
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran; an exception
                    // rolls back.
                    database.endTransaction();
                }
                return report;
            }
            case 8: {
                // Records and deletes events older than the allowed age
                Stream store = (Stream) (EventPruner) this.target;
                // Example: now 10,000 with a max age of 3,000 gives cutoff 7,000; events stamped
                // before 7,000 are dropped.
                long cutoff = store.clock.now() - store.config.maxEventAgeMillis;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            // Counts are recorded per transport before the delete, in the same
                            // transaction, so the drop totals match the removed rows.
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    // Uses the same cutoff argument as the count query, so both touch the same
                    // rows.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 9: {
                // Clears dropped-event records and stores the upload time
                Stream store = (Stream) ((UploadCoordinator) this.target).store;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the records and storing the upload time commit together or not at
                    // all.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                            + store.clock.now()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                ImageGalleryDependencies mediaUpdateOp = (ImageGalleryDependencies) this.target;
                Stream store = (Stream) mediaUpdateOp.dataSource;
                // Loads the targets in one transaction, then schedules each as attempt 1 outside
                // it.
                Iterable iterable = (Iterable) store.runInTransaction(new ResultCallback2(19));
                for (Object obj : iterable) {
                    mediaUpdateOp.repository.schedule((UploadTarget) obj, 1, false);
                }
                return null;
            }
        }
    }

}
