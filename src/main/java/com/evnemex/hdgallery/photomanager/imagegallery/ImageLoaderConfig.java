/*
 * Builder-style loader configuration. Callers set public fields, then build fills every unset
 * field with a default and passes this object to ImageLoaderConfig2. Executors the caller supplied
 * are flagged as custom. The disk cache is size-limited when a size or file-count limit is
 * positive, and basic otherwise. The memory cache takes an eighth of the app's heap class.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

public final class ImageLoaderConfig {

    /**
     * Keeps the application context rather than the one passed in, so the config does not hold on
     * to an activity.
     */
    public final Context context;

    public int maxImageWidth = 0;

    public int maxImageHeight = 0;

    public ThreadPoolExecutor taskExecutor = null;

    public ThreadPoolExecutor cachedTaskExecutor = null;

    /**
     * Set by build when the caller supplied taskExecutor; stays false when build creates the
     * default.
     */
    public boolean customExecutor = false;

    public boolean customCachedExecutor = false;

    /**
     * With diskCacheFileCount also zero, build skips the size-limited cache.
     */
    public long diskCacheSize = 0;

    public int diskCacheFileCount = 0;

    public ImageDownloader memoryCache = null;

    public DiskCache diskCache = null;

    public TypeDispatcher nameGenerator = null;

    public ImageDownloader imageDownloader = null;

    public Clock2 clock = null;

    public DisplayOptions defaultDisplayOptions = null;

    public ImageLoaderConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public final ImageLoaderConfig2 build() {
        if (this.taskExecutor == null) {
            // Math.min(5, 3) is 3, so the first two arguments are both 3.
            this.taskExecutor = Mode.createExecutor(Math.min(5, 3), Math.min(5, 3), 1);
        } else {
            this.customExecutor = true;
        }
        if (this.cachedTaskExecutor == null) {
            this.cachedTaskExecutor = Mode.createExecutor(Math.min(5, 3), Math.min(5, 3), 1);
        } else {
            this.customCachedExecutor = true;
        }
        if (this.diskCache == null) {
            if (this.nameGenerator == null) {
                this.nameGenerator = new TypeDispatcher(18);
            }
            TypeDispatcher generator = this.nameGenerator;
            long cacheSize = this.diskCacheSize;
            int fileCount = this.diskCacheFileCount;
            DiskCache createdCache = null;
            Context context = this.context;
            // The uil-images subfolder becomes the reserve directory only if it exists or can be
            // made; otherwise the parent directory is used.
            File reserveCacheDir = ButtonUtils.getCacheDirectory(context, false);
            File file = new File(reserveCacheDir, "uil-images");
            if (file.exists() || file.mkdir()) {
                reserveCacheDir = file;
            }
            // A size or file count limit needs the limited cache
            if (cacheSize > 0 || fileCount > 0) {
                File cacheDir = ButtonUtils.getCacheDirectory(context, true);
                File file2 = new File(cacheDir, "uil-images");
                if (file2.exists() || file2.mkdir()) {
                    cacheDir = file2;
                }
                // If this throws IOException, the error is logged and createdCache stays null, so
                // the basic cache below is used instead.
                try {
                    createdCache = new SizeLimitedDiskCache(cacheDir, reserveCacheDir, generator, cacheSize, fileCount);
                } catch (IOException e) {
                    Mode.logError(e);
                }
            }
            if (createdCache == null) {
                // Unlike the limited cache, the basic cache gets the cache directory itself rather
                // than its uil-images subfolder.
                createdCache = new BasicDiskCache(ButtonUtils.getCacheDirectory(context, true), reserveCacheDir, generator);
            }
            this.diskCache = createdCache;
        }
        if (this.memoryCache == null) {
            Context context = this.context;
            // getMemoryClass and getLargeMemoryClass report megabytes, hence the multiplication by
            // 1048576.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            int memoryClass = activityManager.getMemoryClass();
            // 0x100000 is the large heap flag; use an eighth of the available heap
            int i = ((context.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass()
                    : memoryClass) * 1048576 / 8;
            // For example, a memory class of 256 gives 256 * 1048576 / 8 = 33554432 bytes, or 32
            // MB.
            this.memoryCache = new ImageDownloader(i);
        }
        if (this.imageDownloader == null) {
            this.imageDownloader = new ImageDownloader(this.context);
        }
        if (this.clock == null) {
            this.clock = new Clock2(10);
        }
        if (this.defaultDisplayOptions == null) {
            DisplayOptions builder = new DisplayOptions();
            this.defaultDisplayOptions = new DisplayOptions(builder);
        }
        // Every object field except nameGenerator is non-null here; nameGenerator stays null when
        // the caller supplied diskCache.
        return new ImageLoaderConfig2(this);
    }
}
