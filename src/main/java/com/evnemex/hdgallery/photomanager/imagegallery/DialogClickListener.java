package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// Starts the background task chosen by mode for the given items
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final AppContextHolder context;
    public final LinkedHashMap items;
    public final Main_Act mainActivity;
    public final int mode;

    public DialogClickListener(AppContextHolder context, LinkedHashMap items, Main_Act mainActivity, int mode) {
        this.mode = mode;
        this.context = context;
        this.items = items;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        switch(this.mode) {
            case 0: {
                final ItemBatchTask asyncTask = new ItemBatchTask();
                asyncTask.resultItems = new ArrayList<>();
                asyncTask.totalBytes = 0L;
                asyncTask.processedCount = 0;
                asyncTask.processedBytes = 0L;
                new TaskRunner(asyncTask, 8);
                asyncTask.skippedCount = 0;
                asyncTask.skippedBytes = 0L;
                asyncTask.context = context;
                asyncTask.itemsById = items;
                asyncTask.activity = mainActivity;

                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
            case 1: {

                ItemChoiceTask task = new ItemChoiceTask();
                task.totalBytes = 0L;
                task.cancelled = false;
                task.resultItems = new ArrayList<>();
                task.processedBytes = 0L;
                new TaskRunner(task,4);
                task.failedBytes = 0L;
                task.context = context;
                task.operationType = 4;
                task.selectedItems = items;
                task.destination = null;
                task.mainActivity = mainActivity;
                task.totalCount = which;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
            default: {
                final ItemGroupTask task = new ItemGroupTask();
                task.resultItems = new ArrayList<>();
                task.processedCount = 0;
                new TaskRunner(task, 5);
                task.failedCount = 0;
                task.context = context;
                task.groups = items;
                task.mainActivity = mainActivity;
                task.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
        }
    }

}
