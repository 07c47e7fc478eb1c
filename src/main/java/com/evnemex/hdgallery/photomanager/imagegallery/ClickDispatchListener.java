/*
 * Sends a debounced click to one of two fragments, chosen by the action code fixed at
 * construction: 0 resets an adjustment and any other value starts video playback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Adjustment_Frag;
import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Video_Frag;

public final class ClickDispatchListener extends DebouncingOnClickListener {
    public final int action;
    public final ClickTarget target;

    public ClickDispatchListener(ClickTarget clickTarget, int i) {
        super();
        this.action = i;
        this.target = clickTarget;
    }

    @Override
    public final void doClick(View view) {
        // The target must be the fragment type that matches the action, or the cast throws
        // ClassCastException.
        switch (action) {
            case 0:
                ((Adjustment_Frag) target).onClickReset();
                break;
            default:
                ((Video_Frag) target).play();
                break;
        }
    }
}
