/*
 * Opens the link of the promoted app at a stored position in RemoteAdManager.listeners when a
 * picker item is clicked, through the album picker's openAppLink.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_AlbumPicker;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public final class PickerClickHandler implements View.OnClickListener {
    public final int mode;
    public final Act_AlbumPicker picker;
    public final int position;

    /**
     * The arguments come in the order picker, position, mode, which differs from the order of the
     * fields.
     */
    public PickerClickHandler(Act_AlbumPicker act_AlbumPicker, int i, int i2) {
        this.mode = i2;
        this.picker = act_AlbumPicker;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches do the same thing; position must be within the listeners list at click
        // time, or get throws IndexOutOfBoundsException.
        switch (mode) {
            case 0:
                Moreapp_data moreapp_data = (Moreapp_data) RemoteAdManager.listeners.get(this.position);
                String app_link = moreapp_data.getAppLink();
                Act_AlbumPicker act_AlbumPicker = this.picker;
                act_AlbumPicker.openAppLink(act_AlbumPicker, app_link);
                return;
            default:
                Moreapp_data moreapp_data2 = (Moreapp_data) RemoteAdManager.listeners.get(this.position);
                String app_link2 = moreapp_data2.getAppLink();
                Act_AlbumPicker act_AlbumPicker2 = this.picker;
                act_AlbumPicker2.openAppLink(act_AlbumPicker2, app_link2);
                return;
        }
    }
}
