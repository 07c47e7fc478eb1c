/*
 * Copies an ImageLoaderConfig into final fields, each taken from the config value named on its
 * line. It fixes both thread counts at 3 and priority at 1, and builds MemoryFactory and
 * AlbumRepository around the image downloader. Reassigning the config's fields afterwards does not
 * change this object.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.res.Resources;

import java.util.concurrent.ThreadPoolExecutor;

public final class ImageLoaderConfig2 {
    public final  int diskThreadCount;
    public final int networkThreadCount;
    public final int threadPriority;
    public final MemoryCache memoryCache;
    public final ImageDownloader fetcher;
    public final Clock2 networkFetcher;
    public final boolean logEnabled;
    public final ThreadPoolExecutor diskExecutor;
    public final ThreadPoolExecutor networkExecutor;
    public final boolean trackCache;
    public final ImageDownloader decoder;
    public final AlbumRepository bitmapFactory;
    public final Resources resources;
    public final DisplayOptions requestListener;
    public final MemoryFactory memoryFactory;

    public ImageLoaderConfig2(ImageLoaderConfig config) {
        // config and its context must be non-null; the resources are read once here.
        this.resources = config.context.getResources();
        this.diskExecutor = config.taskExecutor;
        this.networkExecutor = config.cachedTaskExecutor;
        this.diskThreadCount = 3;
        this.networkThreadCount = 3;
        this.threadPriority = 1;
        this.memoryCache = config.diskCache;
        this.decoder = config.memoryCache;
        this.requestListener = config.defaultDisplayOptions;
        this.fetcher = config.imageDownloader;
        this.networkFetcher = config.clock;
        this.logEnabled = config.customExecutor;
        this.trackCache = config.customCachedExecutor;
        // Reads fetcher, assigned above from config.imageDownloader, so both helpers share that
        // one downloader instance.
        this.memoryFactory = new MemoryFactory(fetcher, 14);
        this.bitmapFactory = new AlbumRepository(fetcher, 15);
    }
}
