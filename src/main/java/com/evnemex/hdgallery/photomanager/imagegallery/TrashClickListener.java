/*
 * Click handler for the trash screen's two buttons, chosen by mode: mode 0 opens a delete
 * confirmation dialog, and any other mode restores the selection through RestoreTask. Both show a
 * toast and stop when the activity's selectedItems is empty.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Trash_Act;

public final class TrashClickListener implements View.OnClickListener {
    public final Trash_Act activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Trash_Act trash_Act = this.activity;
                if (trash_Act.selectedItems.isEmpty()) {
                    DialogHelper.getInstance().showToast(trash_Act, trash_Act.getString(R.string.sel_vid_img), 1);
                    return;
                }
                View inflate = LayoutInflater.from(trash_Act).inflate(R.layout.delete_dialog_trash, null);
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(trash_Act);
                alertDialogBuilder.setView(inflate);
                // The dialog is created and shown before its buttons are wired, so the listeners
                // can be given the dialog itself.
                AlertDialog2 create = alertDialogBuilder.create();
                create.show();
                // State 4 is SOFT_INPUT_STATE_VISIBLE; the transparent ColorDrawable(0) lets the
                // inflated layout's own background show instead of the default frame.
                create.getWindow().setSoftInputMode(4);
                create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Below, tv_delete runs MultiActionClickListener action 8 with this listener and
                // the dialog, and iv_close dismisses the dialog through DismissDialogClickListener
                // with mode 3.
                alertDialogBuilder.params.cancelable = true;
                ((TextView) inflate.findViewById(R.id.tv_delete)).setOnClickListener(new MultiActionClickListener(8, this, create));
                ((ImageView) inflate.findViewById(R.id.iv_close)).setOnClickListener(new DismissDialogClickListener(create, 3));
                return;
            default:
                Trash_Act trash_Act2 = this.activity;
                if (trash_Act2.selectedItems.isEmpty()) {
                    DialogHelper.getInstance().showToast(trash_Act2, trash_Act2.getString(R.string.sel_vid_img), 1);
                    return;
                } else {
                    // Makes sure the MediaFileUtils singleton exists before restoring.
                    MediaFileUtils.getInstance().getClass();
                    // RestoreTask runs on the shared thread pool and receives the screen's
                    // activity field, its selection and the screen itself.
                    new RestoreTask(trash_Act2.activity, trash_Act2.selectedItems, trash_Act2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    // The action bar hides right away, before the restore finishes.
                    trash_Act2.trashActionsView.setVisibility(View.GONE);
                    return;
                }
        }
    }

    public TrashClickListener(Trash_Act trash_Act, int i) {
        this.mode = i;
        this.activity = trash_Act;
    }
}
