/*
 * Opens the app link of one entry in RemoteAdManager.listeners when a view is clicked, picking the
 * entry by the position given at construction. clickType only chooses the route: values 0 to 5
 * hand the link to Language_Act.openUrl, while 6 and any other value hand it to
 * AdManager.openAppLink. Every branch looks the entry up at click time, not at construction, so it
 * reads whatever the shared list holds then.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Language_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public final class MoreAppClickListener4 implements View.OnClickListener {
    /**
     * Selects the opening route in onClick; the constructor accepts any int, and values outside 0
     * to 6 fall to the default branch.
     */
    public final int clickType;
    public final Activity activity;
    /**
     * Index into RemoteAdManager.listeners; the element there must be a Moreapp_data, since every
     * branch casts it.
     */
    public final int position;

    public MoreAppClickListener4(Activity activity, int position, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: {
                // Example: position 3 with clickType 0 reads the fourth entry's link and opens it
                // through Language_Act.openUrl.
                String appLink = ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink();
                Language_Act.openUrl(this.activity, appLink);
                return;
            }
            case 1: {
                String appLink = ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink();
                Language_Act.openUrl(this.activity, appLink);
                return;
            }
            case 2: {
                String appLink = ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink();
                Language_Act.openUrl(this.activity, appLink);
                return;
            }
            case 3: {
                String appLink = ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink();
                Language_Act.openUrl(this.activity, appLink);
                return;
            }
            case 4: {
                String appLink = ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink();
                Language_Act.openUrl(this.activity, appLink);
                return;
            }
            case 5: {
                String appLink = ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink();
                Language_Act.openUrl(this.activity, appLink);
                return;
            }
            case 6:
                // Only this branch and the default fetch the AdManager instance; the link is still
                // opened through the static openAppLink.
                AdManager adManager = AdManager.getInstance();
                String appLink = ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink();
                adManager.getClass();
                AdManager.openAppLink(this.activity, appLink);
                break;
            // Same route as case 6, so clickType 7 or -1 behaves exactly like 6.
            default:
                AdManager adManager2 = AdManager.getInstance();
                String appLink2 = ((Moreapp_data) RemoteAdManager.listeners.get(this.position)).getAppLink();
                adManager2.getClass();
                AdManager.openAppLink(this.activity, appLink2);
                break;
        }
    }
}
