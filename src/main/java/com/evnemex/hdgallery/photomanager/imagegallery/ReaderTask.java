/*
 * IORunnable that runs one of two static UncheckedFilterReader operations on its stored reader.
 * kind 0 calls OooOoOO, and any other value calls OooO0oO. An IOException from either reaches the
 * caller of run.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterReader;

public final class ReaderTask implements IORunnable {
    public final int kind;
    public final UncheckedFilterReader reader;

    public ReaderTask(UncheckedFilterReader uncheckedFilterReader, int i) {
        this.kind = i;
        this.reader = uncheckedFilterReader;
    }

    @Override // org.apache.commons.io.function.IORunnable
    public final void run() throws IOException {
        switch (this.kind) {
            case 0:
                UncheckedFilterReader.OooOoOO(this.reader);
                return;
            default:
                UncheckedFilterReader.OooO0oO(this.reader);
                return;
        }
    }
}
