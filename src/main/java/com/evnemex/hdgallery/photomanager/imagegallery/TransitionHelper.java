/*
 * Builds the ActivityOptions for startActivity: a scene transition from one thumbnail, or basic
 * options when the view or the name is missing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.app.ActivityOptions;
import android.widget.ImageView;

/**
 * Options for opening a screen with a shared-element transition from the tapped thumbnail.
 */
public final class TransitionHelper {
    private TransitionHelper() {
    }

    public static ActivityOptions makeOptions(Activity activity, ImageView sharedView, String transitionName) {
        if (sharedView == null || transitionName == null) {
            return ActivityOptions.makeBasic();
        }
        // The view's transition name has to equal the name passed below, so the started screen can
        // pair its own view with it.
        sharedView.setTransitionName(transitionName);
        return ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, transitionName);
    }
}
