/*
 * Runs one of two static operations on a wrapped UncheckedFilterWriter as an IORunnable: action 0
 * calls OooooO0, and any other value calls Oooo000.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class WriterAction implements IORunnable {
    public final int action;
    public final UncheckedFilterWriter writer;

    public WriterAction(final UncheckedFilterWriter fileWriter, int action) {
        this.action = action;
        this.writer = fileWriter;
    }

    @Override
    public final void run() throws IOException {
        // Every non-zero action, negatives included, takes the default branch.
        switch (action) {
            case 0: {
                UncheckedFilterWriter.OooooO0(writer);
            }
            break;
            default: {
                UncheckedFilterWriter.Oooo000(writer);
            }
            break;
        }
    }
}
