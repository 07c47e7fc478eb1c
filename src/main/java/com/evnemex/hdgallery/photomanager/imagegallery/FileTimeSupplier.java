/*
 * Pairs a File with an Instant and, on get, passes both to one of two FileUtils methods chosen by
 * the stored code. Code 0 selects the call after the switch, and any other code selects the
 * default branch.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.File;
import java.time.Instant;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FileTimeSupplier
        implements IOSupplier {
    public final int operation;
    public final File file;
    public final Instant time;

    public FileTimeSupplier(File file, Instant instant, int n) {
        this.operation = n;
        this.file = file;
        this.time = instant;
    }

    @Override
    public final Object get() {
        switch (this.operation) {
            default: {
                return FileUtils.OooO0oO(this.file, this.time);
            }
            case 0:
        }
        return FileUtils.OooOOOO(this.file, this.time);
    }
}
