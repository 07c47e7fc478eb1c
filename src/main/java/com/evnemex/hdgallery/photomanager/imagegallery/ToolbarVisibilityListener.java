/*
 * Keeps a video screen's toolbar in step with system UI visibility callbacks, for a
 * DupPlayVideo_Act (type 0) or a PlayVideo_Act (any other type). A visibility of 8 hides llToolbar
 * and view and turns full screen on; any other value shows them again and turns it off. Each
 * change happens only when the toolbar is in the opposite state, so repeated callbacks with the
 * same value do nothing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DupPlayVideo_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.PlayVideo_Act;

public final class ToolbarVisibilityListener implements SystemUiVisibilityListener {

    public final int type;
    public final BaseActivity2 owner;

    public ToolbarVisibilityListener(BaseActivity2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onSystemUiVisibilityChange(final int visibility) {
        switch (this.type) {
            case 0: {
                DupPlayVideo_Act activity = (DupPlayVideo_Act) this.owner;
                // Only the exact value 8 counts as hiding; a value with other bits set as well
                // goes to the showing branch.
                if (visibility == 8) {
                    if (activity.llToolbar.getVisibility() == View.VISIBLE) {
                        activity.llToolbar.setVisibility(View.GONE);
                        activity.view.setVisibility(View.GONE);
                        // Full screen is switched on after the views are hidden, and only when the
                        // toolbar was visible, so it is not requested twice.
                        activity.setFullScreen(true, activity);
                    }
                } else if (activity.llToolbar.getVisibility() == View.GONE) {
                    activity.llToolbar.setVisibility(View.VISIBLE);
                    activity.view.setVisibility(View.VISIBLE);
                    activity.setFullScreen(false, activity);
                }
                return;
            }
            // Any type other than 0 casts to PlayVideo_Act and runs the same steps as case 0.
            default: {
                PlayVideo_Act activity = (PlayVideo_Act) this.owner;
                if (visibility == 8) {
                    if (activity.llToolbar.getVisibility() == View.VISIBLE) {
                        activity.llToolbar.setVisibility(View.GONE);
                        activity.view.setVisibility(View.GONE);
                        activity.setFullScreen(true, activity);
                    }
                } else if (activity.llToolbar.getVisibility() == View.GONE) {
                    activity.llToolbar.setVisibility(View.VISIBLE);
                    activity.view.setVisibility(View.VISIBLE);
                    activity.setFullScreen(false, activity);
                }
                return;
            }
        }
    }
}
