package com.evnemex.hdgallery.photomanager.imagegallery;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

/**
 * mode picks the action: 0 passes the popup text view and false to OooO, 1 resets the position of
 * the view from OooO0O0 and moves the popup, 2 restores that view's scale to 1, any other value
 * installs touch listeners.
 */
public final class FastScrollerRunnable implements Runnable {
    public final int mode;
    public final RecyclerViewFastScroller scroller;

    public FastScrollerRunnable(RecyclerViewFastScroller fastScroller, int mode) {
        this.mode = mode;
        scroller = fastScroller;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                RecyclerViewFastScroller.OooO(scroller.getPopupTextView(), false);
                return;
            case 1:
                RecyclerViewFastScroller fastScroller = scroller;
                ScrollDirection fastScrollDirection = fastScroller.getFastScrollDirection();
                switch (fastScrollDirection) {
                    case FAST_SCROLL_DIRECTION_VERTICAL:
                        RecyclerViewFastScroller.OooO0O0(fastScroller).setY(0.0f);
                        // Puts the popup just above the view from OooO0o: its y minus the popup
                        // height. Example: y 300 and height 40 give 260.
                        fastScroller.getPopupTextView().setY(RecyclerViewFastScroller.OooO0o(fastScroller).getY() - ((float) fastScroller.getPopupTextView().getHeight()));
                        break;
                    case FAST_SCROLL_DIRECTION_HORIZONTAL:
                        RecyclerViewFastScroller.OooO0O0(fastScroller).setX(0.0f);
                        fastScroller.getPopupTextView().setX(RecyclerViewFastScroller.OooO0o(fastScroller).getX() - ((float) fastScroller.getPopupTextView().getWidth()));
                        break;
                    default:
                        break;
                }
                fastScroller.OooOoo0.OooO0O0(RecyclerViewFastScroller.OooO0Oo(fastScroller), 0, 0);
                return;
            case 2:
                RecyclerViewFastScroller fastScroller2 = scroller;
                RecyclerViewFastScroller.OooO0O0(fastScroller2).setScaleX(1.0f);
                RecyclerViewFastScroller.OooO0O0(fastScroller2).setScaleY(1.0f);
                return;
            default:
                // One listener instance is shared by both views.
                ScrollerTouchListener touchListener = new ScrollerTouchListener(this, 3);
                final RecyclerViewFastScroller fastScroller3 = scroller;
                RecyclerViewFastScroller.OooO0O0(fastScroller3).setOnTouchListener(touchListener);
                RecyclerViewFastScroller.OooO0o(fastScroller3).setOnTouchListener(touchListener);
                return;
        }
    }
}
