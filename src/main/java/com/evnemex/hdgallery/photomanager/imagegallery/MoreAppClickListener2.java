/*
 * Click listener that opens the app link of the entry at position in RemoteAdManager.listeners
 * through the editor's openUrlInBrowser.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public final class MoreAppClickListener2 implements View.OnClickListener {
    public final EditPhoto_Act act;
    public final int mode;
    public final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Both modes do the same thing; the entry is looked up at click time, so the
                // list's current contents decide which link opens.
                this.act.openUrlInBrowser(this.act, ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink());
                return;
            default:
                this.act.openUrlInBrowser(this.act, ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink());
                return;
        }
    }

    public MoreAppClickListener2(EditPhoto_Act act, int position, int mode) {
        this.mode = mode;
        this.act = act;
        this.position = position;
    }
}
