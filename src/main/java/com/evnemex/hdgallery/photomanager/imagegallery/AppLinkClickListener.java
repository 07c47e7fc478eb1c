/*
 * Click handler that opens an app link: on click it takes the entry at index from
 * RemoteAdManager.listeners, casts it to Moreapp_data and passes its getAppLink() value to the
 * activity's openUrl, with the activity itself as the first argument.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.MapImageListActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public final class AppLinkClickListener implements View.OnClickListener {
    public final MapImageListActivity activity;
    public final int index;
    public final int kind;

    public AppLinkClickListener(MapImageListActivity activity, int index, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Each value of kind, 0 or any other, runs the same lookup and openUrl call; an entry that
        // is not a Moreapp_data throws ClassCastException here.
        switch (this.kind) {
            case 0:
                MapImageListActivity activity = this.activity;
                activity.openUrl(activity, ((Moreapp_data) RemoteAdManager.listeners.get(this.index)).getAppLink());
                break;
            default:
                MapImageListActivity activity2 = this.activity;
                activity2.openUrl(activity2, ((Moreapp_data) RemoteAdManager.listeners.get(this.index)).getAppLink());
                break;
        }
    }
}
