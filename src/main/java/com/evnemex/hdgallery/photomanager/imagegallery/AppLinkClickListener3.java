/*
 * Opens the app link of one entry in RemoteAdManager.listeners, picked by position, through the
 * owning AllCategoryActivity. Every value of mode takes the same path.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.AllCategoryActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public final class AppLinkClickListener3 implements View.OnClickListener {
    public final int mode;
    public final AllCategoryActivity activity;
    public final int position;

    public AppLinkClickListener3(AllCategoryActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The entry at position must be a Moreapp_data, or the cast throws
                // ClassCastException.
                String appLink = ((Moreapp_data) RemoteAdManager.listeners.get(position)).getAppLink();
                AllCategoryActivity target = activity;
                // The activity is passed both as the receiver and as the argument to openLink.
                target.openLink(target, appLink);
                break;
            }
            default: {
                String appLink = ((Moreapp_data) RemoteAdManager.listeners.get(position)).getAppLink();
                AllCategoryActivity target = activity;
                target.openLink(target, appLink);
                break;
            }
        }
    }
}
