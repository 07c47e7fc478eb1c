/*
 * Loads one image for one view and hands the result to a display task. run waits while the engine
 * is paused, takes the request's lock and checks the memory cache. On a miss it calls
 * tryLoadBitmap, which tries the disc-cached file and then the original uri, each through
 * decodeImage. Between steps the task checks whether the view is gone or now wants a different
 * key, and stops through TaskCancelledException if so. Failure events, cancellation events and the
 * final display are all sent through runTask.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public final class BitmapLoadTask implements Runnable {

    public final LoaderEngine engine;

    public final BitmapCache loadingInfo;

    public final Handler handler;

    public final ImageLoaderConfig2 configuration;

    public final ImageDownloader downloader;

    public final NetworkDeniedDownloader networkDeniedDownloader;

    public final SlowNetworkDownloader slowNetworkDownloader;

    public final Clock2 imageDecoder;

    public final String uri;

    public final String memoryCacheKey;

    public final ImageSize targetSize;

    public final AnimationHelper imageAware;

    public final DisplayOptions options;

    public final LoadingListener listener;

    /**
     * Updated as loading proceeds and passed to the display task; it stays NETWORK only when
     * neither cache supplied the bitmap.
     */
    public LoadSource loadedFrom = LoadSource.NETWORK;

    /**
     * Copies the engine configuration's loaders and the request's fields into finals, so every
     * later step reads the same values; a cast fails here if an object has another type.
     */
    public BitmapLoadTask(LoaderEngine engine, BitmapCache loadingInfo, Handler handler) {
        this.engine = engine;
        this.loadingInfo = loadingInfo;
        this.handler = handler;
        ImageLoaderConfig2 configuration = (ImageLoaderConfig2) engine.config;
        this.configuration = configuration;
        this.downloader = configuration.fetcher;
        this.networkDeniedDownloader = configuration.memoryFactory;
        this.slowNetworkDownloader = configuration.bitmapFactory;
        this.imageDecoder = configuration.networkFetcher;
        this.uri = (String) loadingInfo.uri;
        this.memoryCacheKey = (String) loadingInfo.memoryCacheKey;
        this.imageAware = (AnimationHelper) loadingInfo.imageAware;
        this.targetSize = (ImageSize) loadingInfo.targetSize;
        this.options = (DisplayOptions) loadingInfo.options;
        this.listener = (LoadingListener) loadingInfo.listener;
    }

    /**
     * With no handler the runnable goes to the engine's executor, so it then runs on a pool thread
     * rather than on the handler's thread.
     */
    public static void runTask(Runnable runnable, Handler handler, LoaderEngine engine) {
        if (handler == null) {
            ((ExecutorService) engine.taskExecutor).execute(runnable);
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Throws when the view has been collected, or when the engine's map of view ids to keys now
     * holds a key other than memoryCacheKey for this view.
     */
    public final void checkTaskNotActual() throws TaskCancelledException {
        if (((WeakReference) this.imageAware.viewRef).get() == null) {
            throw new TaskCancelledException();
        } else if (!this.memoryCacheKey.equals((String) ((Map) this.engine.cacheKeysForViews).get(this.imageAware.getId()))) {
            throw new TaskCancelledException();
        }
    }

    /**
     * Opens, measures and decodes imageUri, then applies optional scaling and the EXIF flip and
     * rotation; it returns null, after logging, when no stream opens or decoding fails.
     */
    public final Bitmap decodeImage(String imageUri) throws IOException {
        // 1 fits the image inside the view, 2 crops it
        int viewScaleType;
        ImageView imageView = (ImageView) ((WeakReference) this.imageAware.viewRef).get();
        if (imageView != null) {
            switch (imageView.getScaleType()) {
                case FIT_CENTER:
                case FIT_XY:
                case FIT_START:
                case FIT_END:
                case CENTER_INSIDE:
                    viewScaleType = 1;
                    break;
                default:
                    viewScaleType = 2;
                    break;
            }
        } else {
            // With no view left, crop is assumed.
            viewScaleType = 2;
        }
        LoaderEngine engine = this.engine;
        // The opener is chosen on each call from the engine's flags: network-denied wins over
        // slow-network, and the plain downloader is used when neither flag is set.
        UriStreamOpener streamOpener = engine.networkDenied.get() ? this.networkDeniedDownloader : engine.slowNetwork.get() ? this.slowNetworkDownloader : this.downloader;
        DecodingInfo decodingInfo = new DecodingInfo(this.memoryCacheKey, imageUri, this.targetSize, viewScaleType, streamOpener, this.options);
        UriStreamOpener infoOpener = (UriStreamOpener) decodingInfo.downloader;
        String streamUri = (String) decodingInfo.imageUri;
        InputStream stream = infoOpener.openStream(streamUri);
        String imageKey = (String) decodingInfo.imageKey;
        Bitmap bitmap = null;
        if (stream == null) {
            Mode.log(6, null, "No stream for image [%s]", imageKey);
        } else {
            ImageFileInfo fileInfo;
            try {
                // This first pass reads the image size and EXIF data and consumes part of the
                // stream, so the stream must be rewound or reopened before decoding.
                fileInfo = Clock2.readImageFileInfo(stream, decodingInfo);
                // Rewind the stream for decoding, or reopen it if it can't be rewound
                boolean rewound = false;
                if (stream.markSupported()) {
                    try {
                        stream.reset();
                        rewound = true;
                    } catch (IOException ignored) {
                    }
                }
                if (!rewound) {
                    IoUtils.closeSilently(stream);
                    stream = infoOpener.openStream(streamUri);
                }
                // Decoding options come from the measured size, so the bitmap can be decoded
                // smaller than the source.
                bitmap = BitmapFactory.decodeStream(stream, null, this.imageDecoder.prepareDecodingOptions((ImageSize) fileInfo.imageSize, decodingInfo));
            } finally {
                // Closes whichever stream is current, including a reopened one.
                IoUtils.closeSilently(stream);
            }
            if (bitmap == null) {
                Mode.log(6, null, "Image can't be decoded [%s]", imageKey);
            } else {
                ExifInfo exif = (ExifInfo) fileInfo.exif;
                Matrix matrix = new Matrix();
                int rotation = exif.rotation;
                int imageScaleType = decodingInfo.imageScaleType;
                // Scale types 5 and 6 scale the bitmap to the target size; 6 also allows upscaling
                if (imageScaleType == 5 || imageScaleType == 6) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // A 90 or 270 degree rotation swaps width and height, so the fit is computed
                    // for the image as it will be shown.
                    if (rotation % 180 != 0) {
                        int swapped = height;
                        height = width;
                        width = swapped;
                    }
                    boolean stretch = imageScaleType == 6;
                    ImageSize size = (ImageSize) decodingInfo.targetSize;
                    float srcWidth = width;
                    int targetWidth = size.width;
                    float widthScale = srcWidth / targetWidth;
                    float srcHeight = height;
                    int targetHeight = size.height;
                    float heightScale = srcHeight / targetHeight;
                    int infoViewScaleType = decodingInfo.viewScaleType;
                    // Example: a 1000x500 bitmap with a 200x200 target gives widthScale 5 and
                    // heightScale 2.5; fit (1) sets targetHeight to 500/5 = 100, while crop (2)
                    // sets targetWidth to 500 scaled as 1000/2.5 = 400.
                    if (infoViewScaleType == 1 && widthScale >= heightScale || infoViewScaleType == 2 && widthScale < heightScale) {
                        targetHeight = (int) (srcHeight / widthScale);
                    } else {
                        targetWidth = (int) (srcWidth / heightScale);
                    }
                    float scale;
                    // Without stretch the bitmap is only shrunk, when both target sides are
                    // smaller; with stretch it is scaled whenever both sides differ. The factor
                    // comes from width alone, which keeps the aspect ratio: in the fit example it
                    // is 200/1000 = 0.2, giving 200x100.
                    if (!stretch && targetWidth < width && targetHeight < height || stretch && targetWidth != width && targetHeight != height) {
                        scale = targetWidth / srcWidth;
                    } else {
                        scale = 1.0F;
                    }
                    // A scale of exactly 1 leaves the matrix as identity.
                    if (Float.compare(scale, 1.0F) != 0) {
                        matrix.setScale(scale, scale);
                    }
                }
                // The post-operations run after the scale, so the order is scale, then flip, then
                // rotate.
                if (exif.flipHorizontal) {
                    matrix.postScale(-1.0F, 1.0F);
                }
                if (rotation != 0) {
                    matrix.postRotate(rotation);
                }
                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can return the source itself when nothing changes, so the source is
                // recycled only when it differs from the result.
                if (transformed != bitmap) {
                    bitmap.recycle();
                }
                bitmap = transformed;
            }
        }
        return bitmap;
    }

    /**
     * Sends a TaskEventRunnable with the error code and cause, but skips it when the thread was
     * interrupted or the view no longer wants this image.
     */
    public final void fireFailEvent(int i, Throwable th) {
        if (!isInterrupted() && !isTaskNotActual()) {
            runTask(new TaskEventRunnable(this, i, th), this.handler, this.engine);
        }
    }

    /**
     * Thread.interrupted clears the interrupt flag, so a second call returns false unless the
     * thread is interrupted again.
     */
    public final boolean isInterrupted() {
        if (Thread.interrupted()) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same test as checkTaskNotActual, but returns true instead of throwing.
     */
    public final boolean isTaskNotActual() {
        if (((WeakReference) this.imageAware.viewRef).get() == null || !this.memoryCacheKey.equals((String) ((Map) this.engine.cacheKeysForViews).get(this.imageAware.getId()))) {
            return true;
        }
        return false;
    }

    /**
     * Tries the disc cache and then the original uri. Failures are reported through fireFailEvent
     * rather than thrown; only TaskCancelledException escapes.
     */
    public final Bitmap tryLoadBitmap() throws TaskCancelledException {
        ImageLoaderConfig2 configuration = this.configuration;
        String str = this.uri;
        Bitmap bitmap = null;
        try {
            File cachedFile = configuration.memoryCache.get(str);
            // A missing or zero-length cached file counts as a miss.
            if (cachedFile == null || !cachedFile.exists() || cachedFile.length() <= 0) {
                bitmap = null;
            } else {
                this.loadedFrom = LoadSource.DISC_CACHE;
                checkTaskNotActual();
                bitmap = decodeImage(UriScheme.FILE.addScheme(cachedFile.getAbsolutePath()));
            }
            // A null bitmap, or one with a non-positive side, means the cached copy gave nothing
            // usable, so the uri itself is decoded.
            if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                this.loadedFrom = LoadSource.NETWORK;
                checkTaskNotActual();
                bitmap = decodeImage(str);
                if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                    // Code 2 means the uri gave no usable bitmap; the bad result is still
                    // returned.
                    fireFailEvent(2, null);
                }
                return bitmap;
            }
        } catch (IllegalStateException unused) {
            // Event codes by cause: 3 for IllegalStateException, 1 for IOException, 4 for
            // OutOfMemoryError, and 5 for anything else.
            fireFailEvent(3, null);
        } catch (TaskCancelledException e) {
            // This clause must come before the Throwable clause, which would otherwise swallow the
            // cancellation that run needs to see.
            throw e;
        } catch (IOException e2) {
            Mode.error(e2);
            fireFailEvent(1, e2);
        } catch (OutOfMemoryError e3) {
            Mode.error(e3);
            fireFailEvent(4, e3);
        } catch (Throwable e4) {
            Mode.error(e4);
            fireFailEvent(5, e4);
        }
        // After a failure, returns the bitmap as it stood when the exception was thrown.
        return bitmap;
    }

    @Override
    public final void run() {
        boolean interrupted = false;
        if (this.engine.paused.get()) {
            synchronized (this.engine.pauseLock) {
                // The flag is read again while holding pauseLock, so a resume that cleared it
                // between the two reads is seen before the task waits.
                if (this.engine.paused.get()) {
                    try {
                        this.engine.pauseLock.wait();
                    } catch (InterruptedException unused) {
                        // An interrupt while paused ends the task with no event sent.
                        Mode.log(6, null, "Task was interrupted [%s]", this.memoryCacheKey);
                        interrupted = true;
                    }
                }
            }
        }
        if (interrupted || isTaskNotActual()) {
            return;
        }
        // The lock is held while the memory cache is checked and the image loaded, so tasks
        // sharing it run these steps one at a time, and a later task can find what an earlier one
        // cached.
        ReentrantLock loadFromUriLock = this.loadingInfo.loadFromUriLock;
        loadFromUriLock.isLocked();
        loadFromUriLock.lock();
        Bitmap bitmap;
        try {
            checkTaskNotActual();
            bitmap = this.configuration.decoder.get(this.memoryCacheKey);
            // A recycled bitmap in the memory cache counts as a miss.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = tryLoadBitmap();
                if (bitmap == null) {
                    // tryLoadBitmap has already reported the failure, if reporting was still
                    // allowed.
                    return;
                }
                checkTaskNotActual();
                if (isInterrupted()) {
                    throw new TaskCancelledException();
                }
                // The bitmap is cached only when the display options ask for it; it is displayed
                // either way.
                if (this.options.cacheInMemory) {
                    this.configuration.decoder.put(this.memoryCacheKey, bitmap);
                }
            } else {
                this.loadedFrom = LoadSource.MEMORY_CACHE;
            }
            checkTaskNotActual();
            if (isInterrupted()) {
                throw new TaskCancelledException();
            }
        } catch (TaskCancelledException unused) {
            // Cancellation sends a TaskEventRunnable with no error code; because isInterrupted
            // clears the flag, this check sees false unless the thread is interrupted again.
            if (!isInterrupted()) {
                runTask(new TaskEventRunnable(this), this.handler, this.engine);
            }
            return;
        } finally {
            // Released on every path, including the early returns.
            loadFromUriLock.unlock();
        }
        // Sent after the lock is released, so displaying does not hold up another task waiting on
        // the same lock.
        runTask(new DisplayBitmapTask(bitmap, this.loadingInfo, this.engine, this.loadedFrom), this.handler, this.engine);
    }
}
