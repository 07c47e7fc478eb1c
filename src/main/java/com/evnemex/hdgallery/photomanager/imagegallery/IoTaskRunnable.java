/*
 * IORunnable whose kind, fixed at construction, picks the action. Kinds 0 and 1 call two different
 * static UncheckedBufferedReader helpers on the target. Any other kind calls remove on the target
 * as an IOIterator.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

import org.apache.commons.io.function.IOIterator;
import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedBufferedReader;

// Runs the I/O action selected by kind on the target
public final class IoTaskRunnable implements IORunnable {
    public final int kind;
    public final Object target;

    public IoTaskRunnable(final Object obj, final int n) {
        kind = n;
        target = obj;
    }

    @Override
    public final void run() throws IOException {
        // Each branch casts the target, so a target that does not match the kind throws
        // ClassCastException.
        switch (kind) {
            case 0:
                UncheckedBufferedReader.OoooOoo((UncheckedBufferedReader)target);
                return;
            case 1:
                UncheckedBufferedReader.OoooO0O((UncheckedBufferedReader)target);
                return;
            default:
                ((IOIterator) target).remove();
        }
    }
}
