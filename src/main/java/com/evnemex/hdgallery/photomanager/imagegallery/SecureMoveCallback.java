/*
 * Closes the confirmation dialog, then passes the held items, the vault folder path and the
 * completion callback unchanged to MediaFileUtils.moveToSecure, which does the move.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.DialogInterface;

import java.util.LinkedHashMap;

/**
 * OK of the "move to the vault" question: the items go into the vault folder destPath.
 */
public final class SecureMoveCallback implements DialogInterface.OnClickListener {
    public final BaseActivity2 activity;
    public final LinkedHashMap items;
    public final String destPath;
    public final ItemsCallback callback;

    public SecureMoveCallback(BaseActivity2 activity, LinkedHashMap items, String destPath, ItemsCallback callback) {
        this.activity = activity;
        this.items = items;
        this.destPath = destPath;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is closed whatever button index arrives, because which is not checked.
        dialog.dismiss();
        MediaFileUtils.moveToSecure(activity, items, destPath, callback);
    }
}
