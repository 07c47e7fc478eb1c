package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.MotionEvent;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

/**
 * Touch listener whose mode picks the target type. Every case returns false, so the view still
 * handles the event itself.
 */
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
                return false;
            case 1:
                ControllerHelper helper = (ControllerHelper)this.target;
                helper.getClass();
                // Action 1 is ACTION_UP, so only finger lifts count as taps.
                if (motionEvent.getAction() == 1) {
                    // A second tap within 300 ms of the previous one keeps the flag set
                    boolean z = true;
                    // A negative gap, from the clock moving back, counts as outside the 300 ms
                    // window.
                    long currentTimeMillis = System.currentTimeMillis() - helper.lastTapTime;
                    if (currentTimeMillis >= 0 && currentTimeMillis <= 300) {
                        z = false;
                    }
                    if (z) {
                        helper.recentTap = false;
                    }
                    helper.handleTap();
                    // recentTap is set only after handleTap, so handleTap sees the value from
                    // before this tap.
                    helper.recentTap = true;
                    helper.lastTapTime = System.currentTimeMillis();
                }
                return false;
            default:
                ((Main_Act)this.target).mScaleDetector.onTouchEvent(motionEvent);
                return false;
        }
    }
}
