/*
 * Transition listener whose behaviour depends on which constructor built it. The owner-taking
 * constructor gives mode 0, which runs the owner's animators when the observed transition exits.
 * The no-argument constructor gives mode 1, which counts down a TransitionGroup's running
 * children. In both modes onExit removes the listener from the transition it observed, so each
 * instance reacts to one exit only.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

// Mode 0 starts the next transition when one ends; mode 1 tracks the running children of a TransitionGroup.
public final class CounterTransition extends TransitionBase {
    public final int mode;
    public TransitionVisitor owner;

    public CounterTransition(TransitionVisitor abstractTransitionOwner) {
        mode = 0;
        owner = abstractTransitionOwner;
    }

    @Override
    public void onEnter(TransitionVisitor abstractTransitionOwner) {
        switch (mode) {
            case 1: {
                // In mode 1 the owner must be a TransitionGroup, because it is cast without a
                // check.
                TransitionGroup group = (TransitionGroup) owner;
                if (!group.started) {
                    group.start();
                    group.started = true;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onExit(TransitionVisitor abstractTransitionOwner) {
        switch (mode) {
            case 0: {
                owner.runAnimators();
                abstractTransitionOwner.removeListener(this);
                return;
            }
            default: {
                TransitionGroup group = (TransitionGroup) owner;
                // Example: with runningCount 2, the first exit leaves 1, and the second reaches 0,
                // which clears started and ends the group.
                if (--group.runningCount == 0) {
                    group.started = false;
                    group.end();
                }
                abstractTransitionOwner.removeListener(this);
                return;
            }
        }
    }

    public CounterTransition() {
        mode = 1;
    }
}
