/*
 * Wraps a pair of files as an IOSupplier. When get is called, it passes source then target to one
 * of two FileUtils methods picked by the stored operation code.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FilePairOperation
        implements IOSupplier {
    public final int operation;
    public final File source;
    public final File target;

    public FilePairOperation(File file, File file2, int n) {
        this.operation = n;
        this.source = file;
        this.target = file2;
    }

    @Override
    public final Object get() {
        switch (this.operation) {
            default: {
                return FileUtils.OooO00o(this.source, this.target);
            }
            // Code 0 leaves the switch and reaches the call below it, while every other code
            // returns from the default branch.
            case 0:
        }
        return FileUtils.OooO0O0(this.source, this.target);
    }
}
