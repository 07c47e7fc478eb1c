/*
 * Adapts three UncheckedFilterWriter static helpers to IOConsumer, choosing by mode: 0 takes a
 * char[], 1 takes a String, and any other mode takes an Integer.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class WriterConsumer implements IOConsumer {
    public final int mode;
    public final UncheckedFilterWriter writer;

    @Override
    public final void accept(Object obj) throws IOException {
        switch (this.mode) {
            case 0:
                UncheckedFilterWriter.OooOoOO(this.writer, (char[]) obj);
                return;
            case 1:
                UncheckedFilterWriter.OooO0OO(this.writer, (String) obj);
                return;
            default:
                // Unboxes the value; a null obj throws NullPointerException, and an object of the
                // wrong type throws ClassCastException, as the casts in the other modes do.
                int intValue = ((Integer) obj).intValue();
                UncheckedFilterWriter.Ooooo0o(this.writer, intValue);
                return;
        }
    }

    public WriterConsumer(UncheckedFilterWriter uncheckedFilterWriter, int i) {
        this.mode = i;
        this.writer = uncheckedFilterWriter;
    }
}
