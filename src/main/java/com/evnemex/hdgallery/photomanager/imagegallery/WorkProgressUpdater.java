/*
 * Holds the WorkDatabase and WorkItem passed at construction. Class initialization sets TAG to 0
 * and calls Clock2.createTag with the literal "WorkProgressUpdater".
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
    public static final int TAG;
    public final WorkDatabase database;
    public final WorkItem workSpec;

    static {
        TAG = 0;
        Clock2.createTag("WorkProgressUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, WorkItem workItem) {
        this.database = workDatabase;
        this.workSpec = workItem;
    }
}
