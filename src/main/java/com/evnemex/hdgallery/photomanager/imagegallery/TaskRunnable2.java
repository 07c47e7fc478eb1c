/*
 * Runnable that sends one event through the player's EventDispatcher, chosen by kind. Kind 0 first
 * takes and releases the TabStyler's lock. It then sends event 1025, timed for the dispatcher's
 * current period, with SimpleErrorThrower(12). Any other kind sends event 1020 at the current
 * event time with SimpleErrorThrower(0).
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final PlayerHolder owner;
    public final TabStyler lock;

    public TaskRunnable2(PlayerHolder playerHolder, TabStyler tabStyler, int i) {
        this.kind = i;
        this.owner = playerHolder;
        this.lock = tabStyler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PlayerHolder playerHolder = this.owner;
                TabStyler tabStyler = this.lock;
                playerHolder.getClass();
                synchronized (tabStyler) {
                }
                PlayerFacade playerFacade = playerHolder.player;
                int i = EqualityUtils.sdkInt;
                EventDispatcher eventDispatcher = playerFacade.core.dispatcher;
                // The dispatcher's lock.period is cast to PeriodKey to get the event time.
                eventDispatcher.sendEvent(eventDispatcher.eventTimeFor((PeriodKey) eventDispatcher.lock.period), 1025, new SimpleErrorThrower(12));
                return;
            default:
                PlayerHolder playerHolder2 = this.owner;
                playerHolder2.getClass();
                int i2 = EqualityUtils.sdkInt;
                PlayerCore playerCore = playerHolder2.player.core;
                playerCore.getClass();
                EventDispatcher eventDispatcher2 = playerCore.dispatcher;
                eventDispatcher2.sendEvent(eventDispatcher2.currentEventTime(), 1020, new SimpleErrorThrower(0));
                return;
        }
    }
}
