/*
 * Wraps an Owner and an integer kind as a no-argument callable whose run calls one of the owner's
 * two actions and then returns Unit.INSTANCE.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ActionRunnable extends Lambda implements Runnable2 {
    public final int kind;
    public final Owner owner;

    public ActionRunnable(Owner store, int i) {
        super(0);
        this.kind = i;
        this.owner = store;
    }

    @Override
    public final Object run() {
        int i = this.kind;
        // Only kind 1 reaches performAlternateAction; kind 0 and every other value call
        // performAction.
        if (i != 0) {
            if (i != 1) {
                this.owner.performAction();
                return Unit.INSTANCE;
            }
            this.owner.performAlternateAction();
            return Unit.INSTANCE;
        }
        this.owner.performAction();
        return Unit.INSTANCE;
    }
}
