package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final int mode;

    public DialogDismissListener2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 dismisses DialogHolder.exitDialog directly; any other mode dismisses
        // DialogHelper.dialog only when it exists and is showing.
        switch (mode) {
            case 0:
                DialogHolder.exitDialog.dismiss();
                
                break;

            default:
                if (DialogHelper.dialog != null && DialogHelper.dialog.isShowing()) {
                    DialogHelper.dialog.dismiss();
                }
                break;
        }
    }
}
