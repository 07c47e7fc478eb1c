/*
 * Adapts two stored values to java.util.function.Function. The mode decides which static helper
 * receives them, together with the argument passed to apply.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;
import java.util.function.Function;

import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

public final class ChainedFileFunction
        implements Function {
    /**
     * Zero selects the CompositeFileComparator path, and every other value selects the
     * FileAlterationObserver path.
     */
    public final int mode;
    public final Serializable first;
    public final Serializable second;

    public ChainedFileFunction(final Serializable first,
                               final Serializable second,
                               int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    public Object apply(final Object object) {
        switch (mode) {
            case 0:
                // Here first and second must be File and the argument a Comparator, or the casts
                // throw ClassCastException.
                return CompositeFileComparator.OooO0OO((File) first,
                        (File) second, (Comparator) object);

            default:
                return FileAlterationObserver.OooO0o0((FileAlterationObserver) first,
                        (FileEntry) second, (File) object);
        }
    }
}
