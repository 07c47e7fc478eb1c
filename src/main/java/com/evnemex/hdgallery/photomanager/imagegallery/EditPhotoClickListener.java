package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;

public final class EditPhotoClickListener implements View.OnClickListener {
    public final EditPhoto_Act act;
    public final int mode;

    /**
     * Mode 0 (the Adjust button) shows the adjustment tab (selection 2), mode 1 the crop tab
     * (selection 0), and any other mode (the Filter button) the filter tab (selection 1). The
     * selection passed to updateTabSelection has to match the tab that is shown.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                EditPhoto_Act activity = this.act;
                activity.showAdjustmentTab();
                activity.updateTabSelection(2);
                return;
            case 1:
                EditPhoto_Act activity2 = this.act;
                activity2.showCropFragment();
                activity2.updateTabSelection(0);
                return;
            default:
                EditPhoto_Act activity3 = this.act;
                activity3.showFilterTab();
                activity3.updateTabSelection(1);
                return;
        }
    }

    public EditPhotoClickListener(EditPhoto_Act act, int mode) {
        this.mode = mode;
        this.act = act;
    }
}
