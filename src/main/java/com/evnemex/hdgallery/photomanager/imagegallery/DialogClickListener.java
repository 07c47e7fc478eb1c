/*
 * Dialog button handler that builds one of three background tasks and runs it on the thread pool
 * executor. Each task gets the calling activity, the selected items and the main activity. The
 * mode fixed at construction picks the task: 0 builds a MoveFilesTask, 1 a FileTransferTask, and
 * any other value a DeleteItemsTask. The dialog and the pressed button are not read. Every task
 * starts with zeroed counters and, where it has one, a new empty result list.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// Starts the background task chosen by mode for the given items
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final BaseActivity2 context;
    /**
     * Selected items in insertion order, handed to the task as the same map object with no copy
     * made here.
     */
    public final LinkedHashMap items;
    public final Main_Act mainActivity;
    /**
     * Chooses the task in onClick; only 0 and 1 have their own branches.
     */
    public final int mode;

    public DialogClickListener(BaseActivity2 context, LinkedHashMap items, Main_Act mainActivity, int mode) {
        this.mode = mode;
        this.context = context;
        this.items = items;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        switch(this.mode) {
            case 0: {
                final MoveFilesTask asyncTask = new MoveFilesTask();
                asyncTask.movedItems = new ArrayList<>();
                asyncTask.totalSize = 0L;
                asyncTask.movedCount = 0;
                asyncTask.bytesDone = 0L;
                // Each task is passed to a new TaskRunner with its own code before it runs, and
                // the runner reference is not kept here.
                new TaskRunner(asyncTask, 8);
                asyncTask.itemCount = 0;
                asyncTask.spaceLeft = 0L;
                asyncTask.context = context;
                asyncTask.itemsById = items;
                asyncTask.activity = mainActivity;

                // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                // instead of queuing on the default serial executor.
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
            case 1: {

                FileTransferTask task = new FileTransferTask();
                task.totalBytes = 0L;
                task.storageFull = false;
                task.processedItems = new ArrayList<>();
                task.bytesProcessed = 0L;
                new TaskRunner(task,4);
                task.availableBudget = 0L;
                task.parentActivity = context;
                // The transfer task is given operation 4 and no destination directory.
                task.operation = 4;
                task.selectedItems = items;
                task.destinationDir = null;
                task.mainActivity = mainActivity;
                // Unlike the other two tasks, whose counts start at 0, the transfer task takes its
                // total up front from the main activity's current selection count.
                task.totalCount = mainActivity.countSelectedItems();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
            // Any mode other than 0 or 1 lands here, so deletion is the fallback task.
            default: {
                final DeleteItemsTask task = new DeleteItemsTask();
                task.resultItems = new ArrayList<>();
                task.deletedCount = 0;
                new TaskRunner(task, 5);
                task.totalCount = 0;
                task.context = context;
                task.groups = items;
                task.mainActivity = mainActivity;
                task.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
        }
    }

}
