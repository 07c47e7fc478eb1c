/*
 * Handles a tap on a more-apps banner shown in the image pager. The handler logs an analytics
 * event chosen by bannerVariant, reads the app entry at position from AdCache.listeners, and opens
 * that entry's link in a browser through AdConfig. All four fields are set once in the constructor
 * and never changed.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseImagePager;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

public final class MoreAppBannerClickListener implements View.OnClickListener {
    // Selects which banner event is tracked on click
    public final int bannerVariant;
    public final AdConfig adapter;
    public final Act_BaseImagePager pager;
    public final int position;

    /**
     * The third argument is the list position and the fourth is the variant, the reverse of the
     * order the fields are declared in.
     */
    public MoreAppBannerClickListener(AdConfig bannerAdapter, Act_BaseImagePager baseImagePager, int i, int i2) {
        this.bannerVariant = i2;
        this.adapter = bannerAdapter;
        this.pager = baseImagePager;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.bannerVariant;
        int i2 = this.position;
        Act_BaseImagePager baseImagePager = this.pager;
        // Variant 0 logs the first click event and any other value logs the second; both branches
        // then open the link of the same entry.
        switch (i) {
            case 0:
                Uri uri = Main_Act.sPendingUri;
                CompatUtils.logEvent(GalleryApp.analytics, "Glob_moreapp_Banner_click1");
                // The entry is read at click time, so position must still be a valid index in
                // AdCache.listeners when the banner is tapped.
                String str = ((Moreapp_data) AdCache.listeners.get(i2)).getAppLink();
                AdConfig.openUrlInBrowser(baseImagePager, str);
                return;
            default:
                Uri uri2 = Main_Act.sPendingUri;
                CompatUtils.logEvent(GalleryApp.analytics, "Glob_moreapp_Banner_click2");
                String str2 = ((Moreapp_data) AdCache.listeners.get(i2)).getAppLink();
                AdConfig.openUrlInBrowser(baseImagePager, str2);
                return;
        }
    }
}
