/*
 * Feeds touch events to the pinch-zoom scale detector of either a detail album screen (mode 0) or
 * the main screen (any other mode).
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.MotionEvent;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

public final class TouchHandler implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchHandler(Object r1, int i) {
        this.mode = i;
        this.target = r1;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                ((Act_BaseDetailAlbum)this.target).scaleDetector.onTouchEvent(motionEvent);
                // Returning false leaves the event unconsumed, so the view still handles its own
                // scrolling and clicks.
                return false;
            default:
                ((Main_Act)this.target).mScaleDetector.onTouchEvent(motionEvent);
                return false;
        }
    }
}
