/*
 * Implements the helper's updates on ErrorFilter futures and Waiter nodes. The Waiter setters are
 * plain writes with no lock. Each compare-and-set locks the future, compares the current field
 * with the expected value by reference, and writes the update only on a match.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class FutureAtomicHelper extends RequestArgApplier {
    @Override
    public final void setNext(Waiter waiter, Waiter waiter2) {
        waiter.next = waiter2;
    }

    @Override
    public final void setThread(Waiter waiter, Thread newValue) {
        waiter.thread = newValue;
    }

    @Override
    public final boolean compareAndSetListeners(ErrorFilter future, Listener expect, Listener update) {
        // Locking on the future makes the check and the write one step for every caller that goes
        // through these methods.
        synchronized (future) {
            // The comparison is by reference, so an equal but distinct object does not count as a
            // match and the method returns false.
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetWaiters(ErrorFilter future, Waiter expect, Waiter update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(ErrorFilter future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }
}
