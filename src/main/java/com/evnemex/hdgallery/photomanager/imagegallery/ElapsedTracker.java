/*
 * Declares deadline and elapsed-time accessors, a deadline setter, a running check and an expiry
 * test.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ElapsedTracker {
    long getDeadlineMillis();

    long getElapsedMillis();

    void setDeadlineMillis(long expTimeMillis);

    boolean isRunning();

    boolean isExpired(long minRunningTimeMillis);

}
