/*
 * Base activity that holds a shared progress dialog and dismisses it on destroy, so a
 * still-visible dialog is not left attached to a finished activity.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAct extends AppCompatActivity {
    public ProgressDialog prodialog;

    public void hideProgressDialog() {
        if (prodialog != null && prodialog.isShowing()) {
            prodialog.dismiss();
            prodialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
    }
}
