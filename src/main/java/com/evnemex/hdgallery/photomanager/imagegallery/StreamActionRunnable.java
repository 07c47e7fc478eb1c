/*
 * Defers one of two static operations on an UncheckedFilterOutputStream behind an IORunnable.
 * Action 0 runs Oooo000 on the stream, and any other value runs OooO0OO, so the constructor's int
 * selects the operation. An IOException they throw propagates out of run.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterOutputStream;

public final class StreamActionRunnable implements IORunnable {
    public final int action;
    public final UncheckedFilterOutputStream stream;

    public StreamActionRunnable(UncheckedFilterOutputStream uncheckedFilterOutputStream, int i) {
        this.action = i;
        this.stream = uncheckedFilterOutputStream;
    }

    @Override
    public final void run() throws IOException {
        switch (this.action) {
            case 0:
                UncheckedFilterOutputStream.Oooo000(this.stream);
                return;
            default:
                UncheckedFilterOutputStream.OooO0OO(this.stream);
                return;
        }
    }
}
