/*
 * Adapts two Commons IO file filters into an IOFunction over a File. Apply casts its argument to
 * File and hands both filters and the file to one of two FileUtils methods, chosen by the
 * operation code fixed at construction.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.function.IOFunction;

public final class FileFilterFunction
        implements IOFunction {
    public final int operation;
    public final IOFileFilter fileFilter;
    public final IOFileFilter dirFilter;

    public FileFilterFunction(IOFileFilter iOFileFilter, IOFileFilter iOFileFilter2, int n) {
        this.operation = n;
        this.fileFilter = iOFileFilter;
        this.dirFilter = iOFileFilter2;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.operation;
        // A non-File argument fails here with ClassCastException before either filter is used.
        File file = (File)object;
        switch (n) {
            // Every code other than 0, such as 1 or -1, takes this branch.
            default: {
                return FileUtils.OooOO0o(this.fileFilter, this.dirFilter, file);
            }
            case 0: {
                return FileUtils.OooO0Oo(this.fileFilter, this.dirFilter, file);
            }
        }
    }
}
