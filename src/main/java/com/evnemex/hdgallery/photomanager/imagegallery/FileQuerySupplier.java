/*
 * Defers a single-file FileUtils query until get is called. It chooses among five FileUtils
 * methods by the operation code given at construction and returns whatever that method returns.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FileQuerySupplier
        implements IOSupplier {
    public final int operation;
    public final File file;

    public FileQuerySupplier(File file, int n) {
        this.operation = n;
        this.file = file;
    }

    @Override
    public final Object get() throws IOException {
        switch (this.operation) {
            // Although this branch comes first, only codes outside 0 to 3, such as 4 or -1, reach
            // it.
            default: {
                return FileUtils.OooO0oo(this.file);
            }
            case 3: {
                return FileUtils.OooOOo0(this.file);
            }
            case 2: {
                return FileUtils.OooO(this.file);
            }
            case 1: {
                return FileUtils.OooOOo(this.file);
            }
            // Code 0 falls out of the switch to the call after it.
            case 0:
        }
        return FileUtils.OooOO0(this.file);
    }
}
