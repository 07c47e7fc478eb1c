/*
 * Notified when a sink is cancelled or completes; onRetry receives each error with its count.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public interface RetryListener {
    void onCancel(Sink sink);

    void onComplete(Sink sink, boolean flag);

    BoxHeader onRetry(Sink sink, IOException error, int errorCount);
}
