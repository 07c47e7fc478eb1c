/*
 * Starts and cancels a list of ViewAnimator entries as one unit. start2 walks the list and gives
 * each animator the shared delay and the interpolator on its view's ViewPropertyAnimator. It
 * attaches the shared AnimationUpdater only when a listener is set, then starts that view's
 * animation. The started flag makes a repeated start2, or a cancel before any start, do nothing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.view.animation.BaseInterpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationGroup {
    public CompletedState listener;
    /**
     * A negative value means no shared delay, so setDelay is never called and each animator keeps
     * whatever delay it already has.
     */
    public long delay = -1L;
    public final AnimationUpdater updater = new AnimationUpdater(this);
    public final ArrayList animators = new ArrayList();
    public boolean started;
    public BaseInterpolator interpolator;

    public final void cancel() {
        if (!this.started) {
            return;
        }

        for (Iterator iterator = this.animators.iterator(); iterator.hasNext(); ) {
            ViewAnimator viewAnimator = (ViewAnimator) iterator.next();
            viewAnimator.cancel();
        }

        this.started = false;
    }

    public final void start2() {
        if (this.started) {
            return;
        }

        for (Iterator iterator = this.animators.iterator(); iterator.hasNext(); ) {
            ViewAnimator viewAnimator = (ViewAnimator) iterator.next();
            if (this.delay >= 0) {
                viewAnimator.setDelay(this.delay);
            }

            if (this.interpolator != null) {
                View view = (View) viewAnimator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(this.interpolator);
                }
            }

            if (this.listener != null) {
                viewAnimator.setUpdater(this.updater);
            }

            // A null from viewRef skips only this entry; the remaining animators are still
            // started.
            View view = (View) viewAnimator.viewRef.get();
            if (view != null) {
                view.animate().start();
            }
        }

        this.started = true;
    }
}
