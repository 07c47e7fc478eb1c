/*
 * Adds pull handling to a viewer page: after the base class binds the views, the frame with id
 * pullBackFram gets this page as its callback. onDismissed dims the frame to 0.9 alpha, and
 * onCancelled restores full opacity. The back callback posts an EndActionRunnable with kind 1 on
 * the frame. When a layout has no such frame, all three reactions are skipped.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.BaseViewerFragment;
import com.evnemex.hdgallery.photomanager.imagegallery.EndActionRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.PullCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.View.PullBackFrame;

/**
 * A viewer page that closes its screen when pulled down (R.id.pullBackFram).
 */
public abstract class PullBack_Frag extends BaseViewerFragment implements PullCallback {
    public PullBackFrame pullBackFrame;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        pullBackFrame = rootView.findViewById(R.id.pullBackFram);
        if (pullBackFrame != null) {
            pullBackFrame.setCallback(this);
        }
    }

    @Override
    public void onDismissed() {
        if (pullBackFrame != null) {
            pullBackFrame.setAlpha(0.9f);
        }
    }

    @Override
    public void onBackClicked() {
        if (pullBackFrame != null) {
            // Posting places the runnable on the frame's message queue instead of running it
            // inside the callback.
            pullBackFrame.post(new EndActionRunnable(activity, 1));
        }
    }

    @Override
    public void onCancelled() {
        if (pullBackFrame != null) {
            pullBackFrame.setAlpha(1.0f);
        }
    }
}
