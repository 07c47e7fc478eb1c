/*
 * Holds the file system, directory and clock for a disk cache. It also wraps a callback bound to
 * this instance in a LazyValue as its cleanup queue.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.LinkedHashSet;

public final class DiskLruCache {
    public static final LinkedHashSet ACTIVE_FILES = new LinkedHashSet<>();
    public static final TypeDispatcher BUFFER_POOL = new TypeDispatcher(24);

    public final FileSystem fileSystem;
    public final ContextOperation clock;
    public final FilePath directory;

    public final LazyValue cleanupQueue;

    public DiskLruCache(FileSystem fileSystem, FilePath directory) {
        DefaultContextOperation defaultClock = DefaultContextOperation.INSTANCE;
        // Only the file system is checked for null; the directory is stored as given.
        NullChecks.checkNotNull(fileSystem, "fileSystem");
        this.fileSystem = fileSystem;
        // The clock is always the shared default instance and is not taken as a parameter.
        this.clock = defaultClock;
        this.directory = directory;
        // This is built after every field is assigned, so the callback receives an instance whose
        // fields are already set.
        CacheCallback callback = new CacheCallback(this, 0);
        this.cleanupQueue = new LazyValue(callback);
    }
}
