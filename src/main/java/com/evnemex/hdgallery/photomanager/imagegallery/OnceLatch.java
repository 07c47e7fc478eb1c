package com.evnemex.hdgallery.photomanager.imagegallery;

public final class OnceLatch {

    public boolean done;

    /**
     * Marks the latch done.
     *
     * @return whether the latch was marked done by this call.
     */
    public synchronized boolean markDone() {
        if (done) {
            return false;
        }
        done = true;
        // Wakes every thread waiting on this object's monitor for the latch.
        notifyAll();
        return true;
    }
}
