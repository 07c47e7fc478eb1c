/*
 * Click listener that reads the Moreapp_data entry at a fixed position of
 * RemoteAdManager.listeners and has the stored PlaceMapGridActivity open that entry's app link.
 * Both switch branches run the same lookup, so kind does not change the result.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.PlaceMapGridActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public final class AppLinkClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The element must be a Moreapp_data, or the cast throws ClassCastException.
                String appLink = ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink();
                PlaceMapGridActivity activity = this.activity;
                activity.openUrl(activity, appLink);
                break;
            default:
                String appLink2 = ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink();
                PlaceMapGridActivity activity2 = this.activity;
                activity2.openUrl(activity2, appLink2);
                break;
        }
    }
    public final int kind;
    public final PlaceMapGridActivity activity;
    public final int position;
    /**
     * Arguments arrive as activity, position, kind, which differs from the field order above.
     */
    public AppLinkClickListener2(PlaceMapGridActivity placeMapGridActivity, int i, int i2) {
        this.kind = i2;
        this.activity = placeMapGridActivity;
        this.position = i;
    }
}
