/*
 * Transition listener with two roles picked by kind. Kind 0 serves an Act_BaseDetailAlbum's
 * shared-element exit transition: when that transition ends or is cancelled, it removes itself
 * from the window's exit transition and clears the exit shared-element callback. Any other kind
 * treats host as a MultiTaskRunnable and runs it when the transition ends; cancel does nothing for
 * that kind.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.transition.Transition;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;

public final class TransitionCallback implements Transition.TransitionListener
{

    public final int kind;
    public final Object host;

    public TransitionCallback(final Object host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    private void skipTransition1(final Transition transition) {
    }

    private void skipTransition2(final Transition transition) {
    }

    private void skipTransition3(final Transition transition) {
    }

    private void skipTransition4(final Transition transition) {
    }

    private void skipTransition5(final Transition transition) {
    }

    private void skipTransition6(final Transition transition) {
    }

    private void skipTransition7(final Transition transition) {
    }

    @Override
    public final void onTransitionCancel(final Transition transition) {
        switch (this.kind) {
            default: {
                return;
            }
            case 0: {
                final Activity activity = (Act_BaseDetailAlbum)this.host;
                // Doing this on cancel as well as on end means either outcome leaves a later exit
                // transition without this listener or callback attached.
                activity.getWindow().getSharedElementExitTransition().removeListener(this);
                activity.setExitSharedElementCallback(null);
                return;
            }
        }
    }

    @Override
    public final void onTransitionEnd(final Transition transition) {
        switch (this.kind) {
            default: {
                ((MultiTaskRunnable)this.host).run();
                return;
            }
            
            case 0: {
                final Activity activity = (Act_BaseDetailAlbum)this.host;
                activity.getWindow().getSharedElementExitTransition().removeListener(this);
                activity.setExitSharedElementCallback(null);
                return;
            }
        }
    }

    /**
     * Pause, resume and start are no-ops for both kinds.
     */
    @Override
    public final void onTransitionPause(final Transition transition) {
    }

    @Override
    public final void onTransitionResume(final Transition transition) {
    }

    @Override
    public final void onTransitionStart(final Transition transition) {
    }
}
