/*
 * Handles clicks for the listener kinds that share this class, but only kind 9 does anything; any
 * other kind leaves the click without effect.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Kind 9: the "No" button of DialogHelper's name dialog; the keyboard goes away with the dialog.
 */
public final class DeleteOnClick implements View.OnClickListener {
    public final int kind;
    public final DialogHelper helper;
    public final Activity activity;

    public DeleteOnClick(int kind, DialogHelper helper, Activity activity) {
        this.kind = kind;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When clockOrInput is an EditText, the keyboard is hidden through its window token before
        // the dialog is dismissed; otherwise the dialog is only dismissed.
        if (kind == 9) {
            if (helper.clockOrInput instanceof EditText) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((EditText) helper.clockOrInput).getWindowToken(), 0);
            }
            helper.dismissDialog();
        }
    }
}
