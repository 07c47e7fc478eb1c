/*
 * Positive-button listener of a confirm dialog: the dialog closes first. Then the trashed media
 * gathered by the album screen go to MediaFileUtils together with the callback given at
 * construction.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.DialogInterface;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

/**
 * Kind 2: "empty the trash" confirmed, every item of the trash is deleted for good.
 */
public final class ConfirmDeleteAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final DetailAlbum_Act activity;
    public final ItemsCallback callback;

    public ConfirmDeleteAction(int kind, DetailAlbum_Act activity, ItemsCallback callback) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any other kind only closes the dialog.
        if (kind == 2) {
            MediaFileUtils.deleteTrashedMedia(activity.activity, activity.collectItemsById(), callback);
        }
    }
}
