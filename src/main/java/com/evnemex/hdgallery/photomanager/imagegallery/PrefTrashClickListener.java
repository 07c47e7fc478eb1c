package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Setting_Activity;

/**
 * Click handler for a dialog in Setting_Activity. actionId picks the behaviour and owner supplies
 * the activity, switch and dialog.
 */
public final class PrefTrashClickListener implements View.OnClickListener {
    public final int actionId;
    public final ThemeClickListener owner;

    public PrefTrashClickListener(ThemeClickListener themeClickListener, int i2) {
        this.actionId = i2;
        this.owner = themeClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 applies the trash preference before closing the dialog; any other action only closes it.
        switch (this.actionId) {
            case 0:
                ThemeClickListener themeClickListener = this.owner;
                AlbumRepository.tertiaryInstance.savePreferenceBoolean("prefTrash", false);
                themeClickListener.activity.trashSwitch.setChecked(false);
                // Old trash is purged and the cached media lists dropped before the dialog is
                // dismissed, so both happen while the dialog is still showing.
                Main_Act.loadAlbumsAsync(GalleryApp.instance);
                Setting_Activity setting_Activity = themeClickListener.activity;
                MediaCache.get(setting_Activity).clear();
                setting_Activity.dialog.dismiss();
                return;
            default:
                this.owner.activity.dialog.dismiss();
                return;
        }
    }
}
