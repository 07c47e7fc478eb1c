/*
 * Keeps the pager's bottom bar and toolbar in step with a video fragment's visibility events: a
 * value of 8 hides both and calls setChromeVisible(true), and any other value shows them and calls
 * setChromeVisible(false).
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseImagePager;
import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Video_Frag;

public final class VideoVisibilityListener implements SystemUiVisibilityListener {
    public final Video_Frag owner;

    public VideoVisibilityListener(Video_Frag video_Frag) {
        this.owner = video_Frag;
    }

    @Override
    public final void onVisibilityChange(int i) {
        Video_Frag video_Frag = this.owner;
        video_Frag.getClass();
        // 8 is the value of View.GONE. Each branch acts only when the bar is in the opposite
        // state, so repeated events cause no second change, and nothing happens while the static
        // baseActivity is null.
        if (i == 8) {
            if (Act_BaseImagePager.baseActivity != null && Act_BaseImagePager.bottomBar.getVisibility() == View.VISIBLE) {
                Act_BaseImagePager.bottomBar.setVisibility(View.GONE);
                Act_BaseImagePager.baseActivity.toolbar.setVisibility(View.GONE);
                video_Frag.setChromeVisible(true, Act_BaseImagePager.baseActivity);
            }
        } else if (Act_BaseImagePager.baseActivity != null && Act_BaseImagePager.bottomBar.getVisibility() == View.GONE) {
            Act_BaseImagePager.bottomBar.setVisibility(View.VISIBLE);
            Act_BaseImagePager.baseActivity.toolbar.setVisibility(View.VISIBLE);
            video_Frag.setChromeVisible(false, Act_BaseImagePager.baseActivity);
        }
    }
}
