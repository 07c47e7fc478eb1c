/*
 * Adapts an UncheckedFilterWriter to the commons-io IOFunction, IOTriFunction and IOTriConsumer
 * interfaces. Each call is forwarded, with its arguments cast and unboxed, to a static helper on
 * UncheckedFilterWriter. The mode fixed at construction picks the helper for the one-argument
 * apply and for accept. The three-argument apply ignores it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class WriterFunctionAdapter implements IOFunction, IOTriConsumer, IOTriFunction {
    public final int mode;
    public final UncheckedFilterWriter writer;

    public WriterFunctionAdapter(UncheckedFilterWriter writer, int i) {
        this.mode = i;
        this.writer = writer;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) {
        // Mode 0 treats the argument as a CharSequence; any other mode unboxes it as a Character.
        switch (this.mode) {
            case 0:
                return UncheckedFilterWriter.OoooOoo(this.writer, (CharSequence) obj);
            default:
                return UncheckedFilterWriter.Ooooo00(this.writer, ((Character) obj).charValue());
        }
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        // A wrong argument type throws ClassCastException, and a null Integer throws
        // NullPointerException on unboxing.
        return UncheckedFilterWriter.OoooO0O(this.writer, (CharSequence) obj, ((Integer) obj2).intValue(), ((Integer) obj3).intValue());
    }

    @Override // org.apache.commons.io.function.IOTriConsumer
    public void accept(Object obj, Object obj2, Object obj3) throws IOException {
        // Mode 2 expects a String with two int arguments; any other mode expects a char array with
        // the same two ints.
        switch (this.mode) {
            case 2:
                UncheckedFilterWriter.OooOO0O(this.writer, (String) obj, ((Integer) obj2).intValue(), ((Integer) obj3).intValue());
                return;
            default:
                UncheckedFilterWriter.OooO0oO(this.writer, (char[]) obj, ((Integer) obj2).intValue(), ((Integer) obj3).intValue());
                return;
        }
    }
}
