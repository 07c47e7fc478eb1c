/*
 * End action of the album return animation; it sets the animated item's elevation back to 0 after
 * Act_BaseDetailAlbumChng raised it to 1.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.view.View;

public class Act_BaseDetailAlbumRun implements Runnable {
    public final Act_BaseDetailAlbumChng detailAlbumChng;
    public final View valView;
    public Act_BaseDetailAlbumRun(Act_BaseDetailAlbumChng detailAlbumChng, final View valView) {
        this.detailAlbumChng = detailAlbumChng;
        this.valView = valView;
    }

    @Override
    public void run() {
        valView.setElevation(0f);
    }
}
