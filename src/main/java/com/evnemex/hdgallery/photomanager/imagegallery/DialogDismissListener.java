/*
 * Closes the AlertDialog it was built with whenever the attached view is clicked.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int actionId;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.actionId = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Every actionId, including ids above 3, takes a branch that only dismisses, so the id
        // never changes the result.
        switch (actionId) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
