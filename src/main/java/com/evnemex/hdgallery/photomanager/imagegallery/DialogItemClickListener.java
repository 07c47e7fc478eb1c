/*
 * Passes a tapped list position to the dialog's click listener, then closes the dialog unless
 * keepOpen is set, so a multi-step choice list can stay visible.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertParams dialog;
    public final DialogController dialogHolder;

    public DialogItemClickListener(AlertParams alertParams, DialogController builderHolder) {
        this.dialog = alertParams;
        this.dialogHolder = builderHolder;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.dialog.listener.onClick(this.dialogHolder.dialog, position);
        if (!this.dialog.keepOpen) {
            this.dialogHolder.dialog.dismiss();
        }
    }
}
