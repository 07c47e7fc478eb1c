package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;

public final class ImageCacheRegistry {
    /**
     * One shared map per process. HashMap is unsynchronized, so concurrent writers need external
     * locking.
     */
    public static final HashMap registry;
    public int count;

    /**
     * Progress of one label scan: images handed to the detector and not answered yet, and whether
     * the scan has queued its last image. callback hears true every PROGRESS_STEP answers and once
     * when the last answer is in.
     */
    public static final int MAX_PENDING = 8;
    public static final int PROGRESS_STEP = 20;
    public int pending;
    public boolean queueClosed;
    public ResultCallback<Boolean> callback;

    static {
        registry = new HashMap();
    }

    /**
     * Called by the scanning thread before each image goes to the detector. Waits while
     * MAX_PENDING images are still unanswered, so decoded bitmaps do not pile up in memory.
     */
    public final synchronized void awaitSlot() throws InterruptedException {
        while (pending >= MAX_PENDING) {
            wait();
        }
        pending++;
    }

    /**
     * Called once per image when its labels (or its failure) arrive.
     */
    public final synchronized void imageDone() {
        pending--;
        count++;
        notifyAll();
        if (queueClosed && pending == 0) {
            report();
        } else if (count % PROGRESS_STEP == 0) {
            report();
        }
    }

    /**
     * Called by the scanning thread after its last image. If every answer is already in, the scan
     * is reported done now; otherwise the last imageDone reports it.
     */
    public final synchronized void closeQueue() {
        queueClosed = true;
        if (pending == 0) {
            report();
        }
    }

    private void report() {
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
