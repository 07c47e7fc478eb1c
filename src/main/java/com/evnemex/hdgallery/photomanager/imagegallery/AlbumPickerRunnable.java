/*
 * Runnable that carries out one of two deferred actions on an album picker screen: hiding its
 * loading view or closing the screen.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_AlbumPicker;

public final class AlbumPickerRunnable implements Runnable {
    // 0 hides the loading view, any other value finishes the picker's activity
    public final int mode;
    public final Act_AlbumPicker picker;

    public AlbumPickerRunnable(Act_AlbumPicker act_AlbumPicker, int i) {
        this.mode = i;
        this.picker = act_AlbumPicker;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.picker.mViewLoad.setVisibility(View.GONE);
                return;
            default:
                Act_AlbumPicker act_AlbumPicker = this.picker;
                // Does nothing when the picker is already finishing, so a late run after the user
                // has left does not call finish on the activity a second time.
                if (!act_AlbumPicker.isFinishing()) {
                    act_AlbumPicker.activity.finish();
                    return;
                }
                return;
        }
    }
}
