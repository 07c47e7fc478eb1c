/*
 * Click handler for the open-with viewer. Action 0 goes back, and any other code toggles the
 * toolbar and full-screen mode together. The toolbar's visibility is the only state read, so
 * toolbar and full screen stay in step only if nothing else changes one of them without the other.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Image_openwith_activity;

public final class ToggleClickListener implements View.OnClickListener {
    public final int action;
    public final Image_openwith_activity activity;

    public ToggleClickListener(Image_openwith_activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Image_openwith_activity image_openwith_activity = this.activity;
        switch (this.action) {
            case 0:
                int i = Image_openwith_activity.DEFAULT_MODE;
                image_openwith_activity.onBackPressed();
                break;
            default:
                // A visible toolbar is hidden with full
                // screen turned on; otherwise the toolbar is shown with full screen turned off.
                if (image_openwith_activity.toolbarLayout.getVisibility() == View.VISIBLE) {
                    // GONE removes the toolbar from layout, so the image takes the space it used.
                    image_openwith_activity.toolbarLayout.setVisibility(View.GONE);
                    image_openwith_activity.setFullscreen(true, image_openwith_activity);
                    break;
                } else {
                    // This branch runs for both GONE and INVISIBLE, so a toolbar hidden either way
                    // comes back and full screen is turned off.
                    image_openwith_activity.toolbarLayout.setVisibility(View.VISIBLE);
                    image_openwith_activity.setFullscreen(false, image_openwith_activity);
                    break;
                }
        }
    }
}
