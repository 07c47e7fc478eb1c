/*
 * Fluent setters record a dialog's parts and return the builder for chaining; create then builds a
 * new AlertDialog2 and copies in only what was set, so a null title, message, view or button text
 * leaves that part out.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Collects a dialog's title, message, buttons and cancelable flag in params, plus its view, and
 * builds an AlertDialog2 (an androidx AlertDialog) from them.
 */
public class AlertDialogBuilder {
    public final Context context;
    public final int themeResId;
    public final AlertParams params = new AlertParams();
    public View view;

    public AlertDialogBuilder(Context context) {
        // Theme 0 passes no explicit theme, so the dialog takes the default alert dialog theme of
        // the context.
        this(context, 0);
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
        // Dialogs stay cancelable unless setCancelable(false) is called before create.
        this.params.cancelable = true;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = text;
        params.negativeButtonListener = listener;
        return this;
    }

    /**
     * Each call builds a fresh dialog from the current state, so one builder can create several; a
     * button appears only when its text was set, even if a listener was given.
     */
    public AlertDialog2 create() {
        AlertDialog2 dialog = new AlertDialog2(context, themeResId);
        if (params.title != null) {
            dialog.setTitle(params.title);
        }
        if (params.message != null) {
            dialog.setMessage(params.message);
        }
        if (view != null) {
            dialog.setView(view);
        }
        if (params.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
        // One flag governs both the back press and a touch outside, so a non-cancelable dialog
        // closes only through its buttons or by code.
        dialog.setCancelable(params.cancelable);
        dialog.setCanceledOnTouchOutside(params.cancelable);
        return dialog;
    }
}
