/*
 * Filled by the builder's setters; a null text makes create omit that part, and the builder's
 * constructor sets cancelable to true.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.DialogInterface;

/**
 * What AlertDialogBuilder puts into the dialog it creates.
 */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
