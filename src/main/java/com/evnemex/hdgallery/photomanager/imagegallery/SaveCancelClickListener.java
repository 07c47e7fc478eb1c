/*
 * Debounced click listener for the editor's save and cancel actions: mode 0 calls onClickSave, any
 * other mode onClickCancel.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;

public final class SaveCancelClickListener extends DebouncingOnClickListener {
    public final EditPhoto_Act act;
    public final int mode;

    /**
     * The Butter Knife debouncing base calls doClick only for the first of rapid repeated clicks,
     * so save or cancel does not run twice in a row.
     */
    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        switch (this.mode) {
            case 0:
                this.act.onClickSave();
                return;
            default:
                this.act.onClickCancel();
                return;
        }
    }

    public SaveCancelClickListener(EditPhoto_Act act, int mode) {
        this.mode = mode;
        this.act = act;
    }
}
