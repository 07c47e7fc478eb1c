/*
 * Runs when the bound view is clicked: takes the entry at the stored position in
 * AdCache.listeners, reads its app link as Moreapp_data and hands that link to the activity's
 * openLink. Every variant value leads to the same call.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CatImageActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public final class AppLinkClickListener4 implements View.OnClickListener {
    public final int variant;
    public final CatImageActivity activity;
    public final int position;

    public AppLinkClickListener4(CatImageActivity catImageActivity, int position, int variant) {
        this.variant = variant;
        this.activity = catImageActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                CatImageActivity activity = this.activity;
                // The position must index an existing entry in AdCache.listeners, and the cast
                // needs that entry to be a Moreapp_data.
                activity.openLink(activity, ((Moreapp_data) AdCache.listeners.get(this.position)).getAppLink());
                break;
            default:
                activity = this.activity;
                activity.openLink(activity, ((Moreapp_data) AdCache.listeners.get(this.position)).getAppLink());
                break;
        }
    }
}
