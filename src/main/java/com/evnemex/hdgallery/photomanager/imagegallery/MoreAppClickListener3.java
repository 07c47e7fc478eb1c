/*
 * Opens the app link of one more-apps entry when a view is clicked. Every mode branch does the
 * same thing: it reads the Moreapp_data at index in AdCache.listeners, takes its app link, and
 * passes the link with the activity to the DialogHolder's openUrl.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public final class MoreAppClickListener3 implements View.OnClickListener {
    public final int mode;
    public final DetailAlbum_Act activity;
    public final DialogHolder owner;
    public final int index;

    public MoreAppClickListener3(DialogHolder owner, DetailAlbum_Act activity, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The entry at index must be a Moreapp_data, or the cast throws ClassCastException
                // at click time.
                String appLink = ((Moreapp_data) AdCache.listeners.get(index)).getAppLink();
                owner.openUrl(activity, appLink);
                break;

            case 1:
                appLink = ((Moreapp_data) AdCache.listeners.get(index)).getAppLink();
                owner.openUrl(activity, appLink);
                break;

            default:
                appLink = ((Moreapp_data) AdCache.listeners.get(index)).getAppLink();
                owner.openUrl(activity, appLink);
                break;
        }
    }
}
