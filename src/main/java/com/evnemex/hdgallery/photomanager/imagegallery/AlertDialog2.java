/*
 * Adds nothing to the androidx AlertDialog; it only passes the context and theme to the
 * superclass.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The androidx AlertDialog that AlertDialogBuilder.create returns.
 */
public class AlertDialog2 extends AlertDialog {

    public AlertDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
