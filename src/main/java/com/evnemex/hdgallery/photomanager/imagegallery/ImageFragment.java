/*
 * Base fragment for one media page in a pager hosted by Act_BaseImagePager. onCreate reads the
 * media item from its arguments and copies the enter-transition and paging settings from the host
 * activity, so every cast assumes that activity type. The fragment always reports a transition,
 * and subclasses supply its primary and secondary views. The show and hide methods switch the
 * system UI flags, the activity's controls and its shared overlay view together.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseImagePager;
import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.PullBack_Frag;

public abstract class ImageFragment extends PullBack_Frag {
    public MediaItem mediaItem;
    public int mediaIndex;
    public String mediaKey;
    public boolean shouldPostponeEnter = false;
    public boolean isReady = false;
    public boolean isDetached = false;
    public boolean isPagingEnabled = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the media fields keep whatever values they already hold.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mediaItem = arguments.getParcelable("arg_media");
            AlbumInfo albumInfo = (AlbumInfo) arguments.getParcelable("arg_album");
            // Only the page whose id matches the activity's enter key copies the postponeEnter
            // flag; every other page gets false. Arguments without arg_media fail here at
            // mediaItem.id.
            shouldPostponeEnter = mediaItem.id.equals(((Act_BaseImagePager) this.activity).enterMediaKey)? ((Act_BaseImagePager) this.activity).postponeEnter:false;
            this.mediaKey = mediaItem.id;
            this.mediaIndex = mediaItem.index;
        }
        // This is read on every create, even when there are no arguments.
        this.isPagingEnabled = ((Act_BaseImagePager) this.activity).pagingEnabled;
    }

    @Override
    public final boolean hasTransition() {
        return true;
    }

    public abstract View getPrimaryView();
    public abstract  View getSecondaryView();

    /**
     * This has effect only on the page that matched the enter key in onCreate.
     */
    public final void startPostponedEnterIfNeeded() {
        if (shouldPostponeEnter) {
            activity.startPostponedEnterTransition();
        }
    }

    public final void hideSystemUi() {
        ((Act_BaseImagePager)this.activity).systemUiView.setSystemUiVisibility(3846);
        ((Act_BaseImagePager)this.activity).setControlsVisible(false);
        Act_BaseImagePager.overlayView.setVisibility(View.GONE);
    }

    public void onHideRequested() {
        isDetached = true;
    }

    public final void showSystemUi() {
        ((Act_BaseImagePager)this.activity).getWindow().getDecorView().setSystemUiVisibility(4866);
        ((Act_BaseImagePager)this.activity).setControlsVisible(true);
        Act_BaseImagePager.overlayView.setVisibility(View.VISIBLE);
    }

}
