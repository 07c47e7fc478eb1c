/*
 * Click handler that takes the entry at a fixed position in RemoteAdManager.listeners, casts it to
 * Moreapp_data, reads its app link and has the DupImageAct open that URL.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public final class AppLinkClickListener5 implements View.OnClickListener {
    public final DupImageAct activity;
    public final int position;
    public final int mode;

    public AppLinkClickListener5(DupImageAct act, int position, int mode) {
        this.mode = mode;
        this.activity = act;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 and every other mode run the same steps, so the mode value has no effect on what
        // opens.
        switch (mode) {
            case 0:
                // The position must be a valid index into the shared listeners list, or get
                // throws; the entry must be a Moreapp_data, or the cast throws.
                String link = ((Moreapp_data) RemoteAdManager.listeners.get(position)).getAppLink();
                DupImageAct act = this.activity;
                act.openUrl(act, link);
                break;
            default:
                String link1 = ((Moreapp_data) RemoteAdManager.listeners.get(position)).getAppLink();
                DupImageAct act1 = this.activity;
                act1.openUrl(act1, link1);
                break;
        }

    }
}
