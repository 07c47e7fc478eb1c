package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbumPicker_Act;

import java.util.ArrayList;

/**
 * The picker's copy (kind 0), move (1) or move to the vault (2) has finished: the picker returns
 * RESULT_OK to the screen that opened it, which reloads.
 */
public final class OperationCallback implements ItemsCallback {
    public final DetailAlbumPicker_Act activity;
    public final int kind;

    public OperationCallback(DetailAlbumPicker_Act activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemsLoaded(ArrayList items) {
        GalleryUtils.refreshNeeded = true;
        com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act.needsRefresh = true;
        if (!activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
