package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.CancellationSignal;

/**
 * Holds the cancellation signal of one fingerprint request. The signal may be created after
 * cancel(); the creator then cancels it at once (Password_Act.regFinger).
 */
public class CancelSignalHolder {
    public CancellationSignal cancellationSignal;
    public boolean canceled;

    public void cancel() {
        CancellationSignal signal;
        synchronized (this) {
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            signal = this.cancellationSignal;
        }
        if (signal != null) {
            signal.cancel();
        }
    }
}
