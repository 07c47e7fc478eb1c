package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * Stop button of a dialog. Kind 3 closes DialogHelper's dialog; the other kinds (4 trash move, 5
 * delete, 6 thumbnail batch, 8 move to secure) cancel the running task and close its progress
 * dialog.
 */
public final class TaskRunner implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public TaskRunner(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 3:
                ((DialogHelper) target).dismissDialog();
                return;
            default:
                ((AsyncTask) target).cancel(true);
                DialogHelper.getInstance().dismissDialog();
                return;
        }
    }
}
