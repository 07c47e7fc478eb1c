/*
 * ThreadFactory whose type, fixed at construction, picks which commons-io helper creates each
 * thread.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.concurrent.ThreadFactory;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.input.Tailer;

public final class SwitchingThreadFactory implements ThreadFactory {
    public final int type;

    public SwitchingThreadFactory(int i) {
        this.type = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            // Type 0 uses ReadAheadInputStream's helper; every other value, including negatives,
            // uses Tailer.Builder's.
            case 0:
                return ReadAheadInputStream.newDaemonThread(runnable);
            default:
                return Tailer.Builder.newDaemonThread(runnable);
        }
    }
}
