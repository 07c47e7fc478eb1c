/*
 * Cancels one work item by its id inside a single WorkDatabase transaction, then reschedules work
 * using the runtime's configuration, database and processor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;

public final class WorkCancelTask extends WorkCanceller {
    public final WorkRuntime workManager;
    public final UUID workId;

    public WorkCancelTask(WorkRuntime workManager, UUID workId) {
        this.workManager = workManager;
        this.workId = workId;
    }

    @Override
    public final void run() {
        final WorkRuntime workRuntime = this.workManager;
        WorkDatabase mWorkDatabase = workRuntime.database;
        mWorkDatabase.beginTransaction();
        try {
            WorkCanceller.cancelWorkById(workRuntime, workId.toString());
            mWorkDatabase.setTransactionSuccessful();
        } finally {
            // Runs even if cancelling throws; without setTransactionSuccessful the transaction is
            // not committed.
            mWorkDatabase.endTransaction();
        }
        // Rescheduling happens only after the transaction has ended.
        WorkSchedulers.reschedule(workRuntime.configuration, workRuntime.database, workRuntime.processor);
    }
}
