/*
 * Click listener tied to one DetailsVideoAct; its action code lets the same class serve several
 * buttons.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DupPlayVideo_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DetailsVideoAct;

public final class VideoActionListener implements View.OnClickListener {
    public final int action;
    public final DetailsVideoAct activity;

    public VideoActionListener(DetailsVideoAct detailsVideoAct, int i) {
        this.action = i;
        this.activity = detailsVideoAct;
    }

    // Action 0 plays the video; any other action closes the screen.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DetailsVideoAct detailsVideoAct = this.activity;
                // Path and name are read from the activity at click time, not when the listener is
                // made, and are passed to DupPlayVideo_Act as the PATH and NAME extras.
                detailsVideoAct.startActivity(new Intent(detailsVideoAct, DupPlayVideo_Act.class).putExtra("PATH", detailsVideoAct.videoPath).putExtra("NAME", detailsVideoAct.videoName));
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
