package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.concurrent.TimeUnit;

/**
 * A timeout that ignores every timeout and deadline it is given.
 */
public final class NoOpTimeout extends IoTimeout {
    @Override
    public void clearDeadline() {
    }

    @Override
    public IoTimeout timeout(long j, TimeUnit timeUnit) {
        // Returns itself so chained calls still work while the value is discarded.
        return this;
    }

    @Override
    public IoTimeout deadlineNanos(long j) {
        return this;
    }
}
