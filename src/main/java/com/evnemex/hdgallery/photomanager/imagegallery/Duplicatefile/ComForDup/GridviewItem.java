/*
 * Binds one grid cell to a photo: the background step only reads the item's path and checked flag,
 * and onPostExecute on the main thread draws the image and sets the checkbox. A file URI and a
 * target size taken from the view, or else the screen, form a memory-cache key that is recorded
 * against the view in the loader engine. A cached, unrecycled bitmap is shown at once; otherwise a
 * placeholder is set and a load-and-display task sharing a per-URI lock is queued on the engine's
 * task distributor. A null path shows a no-preview image instead.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.TaskRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.LoadAndDisplayTask;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoaderConfiguration;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoaderEngine;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageSizeProvider;
import com.evnemex.hdgallery.photomanager.imagegallery.DisplayRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.DisplayBitmapHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.ViewAware;
import com.evnemex.hdgallery.photomanager.imagegallery.DisplayImageOptions;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageSize;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageDownloader;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Views are held weakly so a pending task does not keep a destroyed cell alive; if the image view
 * is collected before onPostExecute, nothing is drawn.
 */
public class GridviewItem extends AsyncTask<PhotoItem, Void, String> {
    DisplayImageOptions displayImageOptions;
    ImageLoader imageLoader;
    private final WeakReference<ImageView> imageViewRef;
    private final WeakReference<CheckBox> checkBoxRef;

    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible on the main thread. It stays null until the background step has run.
     */
    Boolean checkedState;

    /**
     * The context is not stored. Null options are allowed and resolve to the configuration's
     * defaults when the result is posted.
     */
    public GridviewItem(Context context, ImageView imageView, CheckBox checkBox, ImageLoader imageLoader, DisplayImageOptions options) {
        imageViewRef = new WeakReference<>(imageView);
        checkBoxRef = new WeakReference<>(checkBox);
        this.imageLoader = imageLoader;
        this.displayImageOptions = options;
    }

    @Override
    public String doInBackground(PhotoItem... Photo) {

        String imageId = Photo[0].getImage();
        checkedState = Photo[0].isImageCheckBox();

        return imageId;
    }


    @Override
    public void onPostExecute(String path) {
        super.onPostExecute(path);


        if (imageViewRef != null) {
            ImageView imageView = imageViewRef.get();
            // The checkbox is only used once the image branch has run for a non-null path.
            CheckBox checkView = checkBoxRef.get();

            if (imageView != null) {

                if (path != null) {
                    String uri = "file:///" + Uri.decode(path);

                    ViewAware imageAware = new ViewAware();
                    // A second weak reference to the same view is kept locally, and the size
                    // lookups below read the view through it.
                    Reference viewRef = new WeakReference<>(imageView);
                    imageAware.viewRef = viewRef;
                    ImageLoaderConfiguration configuration = imageLoader.configuration;
                    if (configuration == null) {
                        throw new IllegalStateException("ImageLoader must be init with configuration before using");
                    }
                    // Options given to the constructor win; otherwise the configuration's defaults
                    // decide the placeholders and loading behaviour.
                    DisplayImageOptions options = displayImageOptions == null ? configuration.defaultDisplayImageOptions : displayImageOptions;
                    boolean emptyUri = TextUtils.isEmpty(uri);
                    ImageDownloader listener = imageLoader.defaultListener;
                    Drawable drawable = null;
                    Handler handler = null;

                    if (emptyUri) {
                        ImageLoaderEngine engine = imageLoader.engine;
                        Integer viewId = imageAware.getId();
                        // Drops any cache key left for this view by an earlier request, then shows
                        // the empty-URI drawable if one is configured, or clears the image.
                        engine.cacheKeysForImageAwares.remove(viewId);
                        imageAware.getWrappedView();
                        int emptyRes = options.imageResForEmptyUri;
                        if (emptyRes != 0) {
                            Resources resources = imageLoader.configuration.resources;
                            imageAware.setImageDrawable(emptyRes != 0 ? resources.getDrawable(emptyRes) : drawable);
                        } else {
                            imageAware.setImageDrawable(null);
                        }
                        imageAware.getWrappedView();
                    } else {
                        // Target size comes from the view, falling back to the screen size
                        DisplayMetrics displayMetrics = imageLoader.configuration.resources.getDisplayMetrics();
                        // Screen pixels, e.g. 1080x1920, are the fallback and are replaced below
                        // only by a positive size found on the view.
                        int targetWidth = displayMetrics.widthPixels;
                        int targetHeight = displayMetrics.heightPixels;
                        ImageSize defaultSize = ImageSizeProvider.defaultSize;

                        View widthView = (View) viewRef.get();
                        int width;
                        if (widthView != null) {
                            ViewGroup.LayoutParams layoutParams = widthView.getLayoutParams();
                            // -2 is WRAP_CONTENT, for which the measured width is ignored. A view
                            // with no width yet falls back to its layout width: measured 0 with
                            // 300 px in layout gives 300, while WRAP_CONTENT (-2) or MATCH_PARENT
                            // (-1) stay non-positive.
                            if (layoutParams != null && layoutParams.width != -2) {
                                width = widthView.getWidth();
                            } else {
                                width = 0;
                            }
                            if (width <= 0 && layoutParams != null) {
                                width = layoutParams.width;
                            }
                        } else {
                            width = 0;
                        }
                        if (width <= 0) {
                            ImageView maxWidthView = (ImageView) viewRef.get();
                            if (maxWidthView != null) {
                                // Last resort when no positive width was found: the value named
                                // mMaxWidth, read through ViewAware.getImageViewFieldValue.
                                width = ViewAware.getImageViewFieldValue(maxWidthView, "mMaxWidth");
                            }
                        }
                        if (width > 0) {
                            targetWidth = width;
                        }

                        // Height goes through the same three steps as width: measured height
                        // unless WRAP_CONTENT, then layout height, then the value named
                        // mMaxHeight.
                        View heightView = (View) viewRef.get();
                        int height;
                        if (heightView != null) {
                            ViewGroup.LayoutParams layoutParams = heightView.getLayoutParams();
                            if (layoutParams != null && layoutParams.height != -2) {
                                height = heightView.getHeight();
                            } else {
                                height = 0;
                            }
                            if (height <= 0 && layoutParams != null) {
                                height = layoutParams.height;
                            }
                        } else {
                            height = 0;
                        }
                        if (height <= 0) {
                            ImageView maxHeightView = (ImageView) viewRef.get();
                            if (maxHeightView != null) {
                                height = ViewAware.getImageViewFieldValue(maxHeightView, "mMaxHeight");
                            }
                        }
                        if (height > 0) {
                            targetHeight = height;
                        }

                        ImageSize targetSize = new ImageSize(targetWidth, targetHeight, 1, (byte) 0);
                        String memoryCacheKey = uri + "_" + targetWidth + "x" + targetHeight;
                        ImageLoaderEngine engine = imageLoader.engine;
                        Integer viewId = imageAware.getId();
                        // Maps the view's id to the current key, replacing any key left from an
                        // earlier bind of the same recycled view.
                        engine.cacheKeysForImageAwares.put(viewId, memoryCacheKey);
                        imageAware.getWrappedView();

                        // Show a cached bitmap right away, otherwise queue a load task
                        Bitmap bitmap = imageLoader.configuration.memoryCache.get(memoryCacheKey);
                        // A recycled bitmap can no longer be drawn, so it counts as a cache miss
                        // and is loaded again.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            DisplayBitmapHelper.display(bitmap, imageAware);
                            imageAware.getWrappedView();
                        } else {
                            // The loading drawable takes priority; resetViewBeforeLoading clears
                            // the view only when no loading drawable is set, otherwise the old
                            // image stays until the load finishes.
                            int loadingRes = options.imageResOnLoading;
                            if (loadingRes != 0) {
                                Resources resources = imageLoader.configuration.resources;
                                imageAware.setImageDrawable(loadingRes != 0 ? resources.getDrawable(loadingRes) : null);
                            } else if (options.resetViewBeforeLoading) {
                                imageAware.setImageDrawable(null);
                            }
                            WeakHashMap uriLocks = imageLoader.engine.uriLocks;
                            // Tasks for the same file share one lock, fetched or lazily created in
                            // the engine's WeakHashMap, which holds its URI keys weakly.
                            ReentrantLock lock = (ReentrantLock) uriLocks.get(uri);
                            if (lock == null) {
                                lock = new ReentrantLock();
                                uriLocks.put(uri, lock);
                            }
                            LoadAndDisplayTask loadingInfo = new LoadAndDisplayTask(uri, imageAware, targetSize, memoryCacheKey, options, listener, lock);
                            ImageLoaderEngine taskEngine = imageLoader.engine;
                            // onPostExecute runs on the main thread, so this creates a Handler
                            // bound to the main looper; off that thread the handler stays null.
                            Handler callbackHandler = Looper.myLooper() == Looper.getMainLooper() ? new Handler() : handler;
                            DisplayRunnable displayTask = new DisplayRunnable(taskEngine, loadingInfo, callbackHandler);
                            ImageLoaderEngine executorEngine = imageLoader.engine;
                            // The display task is wrapped in a TaskRunnable and handed to the
                            // engine's task distributor for execution.
                            executorEngine.taskDistributor.execute(new TaskRunnable(14, executorEngine, displayTask));
                        }
                    }
                    // Runs after every branch for a non-null path, so the checkbox is set before
                    // any queued load finishes.
                    checkView.setChecked(checkedState);


                } else {
                    // A null path shows the no_preview drawable and leaves the checkbox unchanged.
                    imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.no_preview));
                }

            }
        }

    }

}
