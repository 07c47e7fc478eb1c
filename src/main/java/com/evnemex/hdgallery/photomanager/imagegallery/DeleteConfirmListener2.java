package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity;

/**
 * Kind 0: the delete button of the category preview's confirmation (payload: the file path).
 * Kind 1: the share button of the image opened from another app sends the incoming Uri on
 * (MediaFiles.shareUri).
 */
public final class DeleteConfirmListener2 implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final Object payload;

    public DeleteConfirmListener2(int kind, Activity activity, Object payload) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ((CategoryPreviewActivity) activity).deleteConfirmed((String) payload);
            return;
        }
        MediaFiles.shareUri(activity, (Uri) payload);
    }
}
