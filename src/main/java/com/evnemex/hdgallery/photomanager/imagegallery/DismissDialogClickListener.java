/*
 * Click handler whose only effect is to dismiss the given dialog.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog2 dialog;
    /**
     * The action code picks a branch of the switch, but every code dismisses the dialog, including
     * codes with no case of their own.
     */
    public final int action;

    public DismissDialogClickListener(AlertDialog2 dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: dialog.dismiss(); break;
            case 1: dialog.dismiss(); break;
            case 2: dialog.dismiss(); break;
            default: dialog.dismiss(); break;
        }
    }
}
