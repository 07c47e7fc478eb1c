package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Delayed actions. 2 reloads a BaseRegisterActivity's data; 18 unlocks a list row for the next
 * click.
 */
public final class ActionRunnable2 implements Runnable {
    public final Object target;
    public final int action;

    public ActionRunnable2(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 2:
                ((BaseRegisterActivity) target).reloadData();
                return;
            case 18:
                ((ClickableViewHolder) target).clickLocked = false;
                return;
            default:
                return;
        }
    }
}
