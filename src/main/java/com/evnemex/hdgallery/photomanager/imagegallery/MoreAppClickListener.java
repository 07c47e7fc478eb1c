/*
 * Opens the app link of one entry in the shared RemoteAdManager.listeners list through
 * DupVideoAct.openUrl when the bound view is clicked. Both type branches do the same lookup and
 * call, so type does not change behaviour.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public final class MoreAppClickListener implements View.OnClickListener {

    public final DupVideoAct act;
    /**
     * Position in RemoteAdManager.listeners, read at click time rather than bind time; if the list
     * has shrunk since, get throws IndexOutOfBoundsException.
     */
    public final int index;
    public final int type;

    public MoreAppClickListener(DupVideoAct act, int index, int type) {
        this.type = type;
        this.act = act;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // The entry is cast to Moreapp_data, so the list must hold only that type.
                Moreapp_data data = (Moreapp_data) RemoteAdManager.listeners.get(this.index);
                String appLink = data.getAppLink();
                this.act.openUrl(this.act, appLink);
                return;
            }
            default: {
                Moreapp_data data = (Moreapp_data) RemoteAdManager.listeners.get(this.index);
                String appLink = data.getAppLink();
                this.act.openUrl(this.act, appLink);
                return;
            }
        }
    }
}
