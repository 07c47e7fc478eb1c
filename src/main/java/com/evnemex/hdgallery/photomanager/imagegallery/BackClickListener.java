package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity;

/**
 * Mode 0 is the preview's back arrow (same as the back key); any other mode closes the preview's
 * delete dialog.
 */
public final class BackClickListener implements View.OnClickListener {
    public final CategoryPreviewActivity activity;
    public final int mode;

    public BackClickListener(CategoryPreviewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                if (activity.dialog != null) {
                    activity.dialog.dismiss();
                }
                return;
        }
    }
}
