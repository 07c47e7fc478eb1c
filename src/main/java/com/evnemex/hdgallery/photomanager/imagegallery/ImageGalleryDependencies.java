/*
 * Groups the executor, closeable data source, repository and callback into one holder whose final
 * fields keep each constructor argument as given, with no null checks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.concurrent.Executor;

public final class ImageGalleryDependencies {
    public final Executor executor;
    public final CloseableSource dataSource;
    public final Repository repository;
    public final GalleryCallback callback;

    public ImageGalleryDependencies(Executor executor, CloseableSource dataSource, Repository repository, GalleryCallback callback) {
        this.executor = executor;
        this.dataSource = dataSource;
        this.repository = repository;
        this.callback = callback;
    }
}
