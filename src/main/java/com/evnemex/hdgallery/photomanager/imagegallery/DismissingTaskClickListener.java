/*
 * Click handler that closes the shared dialog in DialogHelper if it is showing, then starts a
 * background task with the host activity, the entry map and the callback. The mode is fixed when
 * the listener is built and picks the task: ThumbnailTask, or FileTransferTask2 with the argument
 * 4 and two nulls. Each click builds a new task instance and runs it on the shared thread pool.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.LinkedHashMap;

public final class DismissingTaskClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity2 host;
    public final LinkedHashMap entries;
    public final ItemsCallback callback;

    public DismissingTaskClickListener(BaseActivity2 activity2, LinkedHashMap linkedHashMap, ItemsCallback itemsCallback, int i) {
        this.mode = i;
        this.host = activity2;
        this.entries = linkedHashMap;
        this.callback = itemsCallback;
    }

    @Override
    public final void onClick(View view) {
        LinkedHashMap linkedHashMap;
        ItemsCallback itemsCallback;
        BaseActivity2 baseActivity2;
        // Modes 0 and 2 start the trash task, every other mode starts the transfer task.
        switch (this.mode) {
            case 0:
                // The static dialog may never have been created, hence the null check; isShowing
                // avoids dismissing one that is already closed.
                Dialog dialog = DialogHelper.dialog;
                if (dialog != null && dialog.isShowing()) {
                    DialogHelper.dialog.dismiss();
                }
                linkedHashMap = this.entries;
                itemsCallback = this.callback;
                baseActivity2 = this.host;
                // A new task is built for each click because an AsyncTask instance can only be
                // executed once; THREAD_POOL_EXECUTOR lets it run in parallel with other tasks
                // instead of queuing behind them.
                new ThumbnailTask(baseActivity2, linkedHashMap, itemsCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            case 1:
                Dialog dialog2 = DialogHelper.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    DialogHelper.dialog.dismiss();
                }
                linkedHashMap = this.entries;
                baseActivity2 = this.host;
                itemsCallback = this.callback;
                // Same dialog handling as above, then the transfer task with the same map and
                // callback.
                new FileTransferTask2(baseActivity2, 4, linkedHashMap, null, null, itemsCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            case 2:
                Dialog dialog3 = DialogHelper.dialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    DialogHelper.dialog.dismiss();
                }
                linkedHashMap = this.entries;
                itemsCallback = this.callback;
                baseActivity2 = this.host;
                new ThumbnailTask(baseActivity2, linkedHashMap, itemsCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            default:
                Dialog dialog4 = DialogHelper.dialog;
                if (dialog4 != null && dialog4.isShowing()) {
                    DialogHelper.dialog.dismiss();
                }
                linkedHashMap = this.entries;
                baseActivity2 = this.host;
                itemsCallback = this.callback;
                new FileTransferTask2(baseActivity2, 4, linkedHashMap, null, null, itemsCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
        }
    }
}
