package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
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
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.Dave.Lab.ScaleView.Decoder.SkiaPicRegion_Decoder;
import com.Dave.Lab.ScaleView.Decoder.SkiaPic_Decoder;
import com.Dave.Lab.ScaleView.SubSamplScaleIv;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Mode 0 loads a thumbnail and restores its check state, mode 1 loads a full bitmap
 * into a scale view, any other mode initialises tiled decoding for a scale view.
 */
public final class ImageLoadTask extends AsyncTask {
   /**
    * Carries a value from doInBackground to onPostExecute: the saved check state in mode 0, the
    * decoded bitmap in mode 1, and the region decoder in any other mode.
    */
   public Object loadedValue;
   public final int mode;
   /**
    * What these four fields hold depends on the constructor used. Mode 0 sets primaryRef to the
    * ImageView, secondaryRef to the CheckBox, source to the loader and target to the options. The
    * other constructor sets target to a weak reference to the view, secondaryRef to the context,
    * primaryRef to the holder and source to the uri.
    */
   public final WeakReference primaryRef;
   public final WeakReference secondaryRef;
   public final Object source;
   public final Object target;

   /**
    * Mode 0. Both views are held weakly, so a pending task does not keep a destroyed or recycled
    * row alive.
    */
   public ImageLoadTask(ImageView imageView, CheckBox checkBox, ConverterMap loader, DisplayOptions options) {
      this.mode = 0;
      this.primaryRef = new WeakReference<>(imageView);
      this.secondaryRef = new WeakReference<>(checkBox);
      this.source = loader;
      this.target = options;
   }

   /**
    * Mode 1 loads a full bitmap. Any other value starts tile initialisation.
    */
   public ImageLoadTask(SubSamplScaleIv imageView, Context context, DecoderHolder holder, Uri uri, int mode) {
      this.mode = mode;
      this.target = new WeakReference<>(imageView);
      this.secondaryRef = new WeakReference<>(context);
      this.primaryRef = new WeakReference<>(holder);
      this.source = uri;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      Object targetRef = this.target;
      Reference holderRef = this.primaryRef;
      Reference contextRef = this.secondaryRef;
      Object sourceValue = this.source;
      Object result = null;
      switch (this.mode) {
         case 0: {
            // Only the first element of the array is used. Its mimeType field is passed to
            // onPostExecute as the file path.
            MediaFileInfo info = ((MediaFileInfo[]) params)[0];
            String path = info.mimeType;
            // The check state is read here and applied in onPostExecute, after the image display
            // has been started.
            this.loadedValue = info.checked;
            return path;
         }
         case 1: {
            Uri uri = (Uri) sourceValue;
            try {
               String uriString = uri != null ? uri.toString() : null;
               Context context = (Context) contextRef.get();
               DecoderHolder holder = (DecoderHolder) holderRef.get();
               SubSamplScaleIv imageView = (SubSamplScaleIv) ((WeakReference) targetRef).get();
               if (uriString != null) {
                  // The orientation is returned as the result, while the bitmap travels in
                  // loadedValue. onPostExecute needs both of them.
                  Integer orientation = SubSamplScaleIv.OooO0Oo(imageView, context, uriString);
                  // Each load creates a fresh decoder instance from holder.decoderClass.
                  this.loadedValue = ((SkiaPic_Decoder) holder.decoderClass.newInstance()).OooO00o(context, uri);
                  return orientation;
               }

               List sharedList = SubSamplScaleIv.o00oO0O;
               ((SkiaPic_Decoder) holder.decoderClass.newInstance()).getClass();
               new BitmapFactory.Options().inPreferredConfig = Bitmap.Config.RGB_565;
               // decoding without a uri always fails
               throw null;
            } catch (Exception e) {
               // A failed decode returns null, so onPostExecute leaves the view untouched.
               return result;
            } catch (OutOfMemoryError e) {
               // An OutOfMemoryError also ends with a null result instead of crashing the worker.
               new RuntimeException(e);
               return result;
            }
         }
         default: {
            Uri uri = (Uri) sourceValue;
            try {
               String uriString = uri != null ? uri.toString() : null;
               Context context = (Context) contextRef.get();
               DecoderHolder holder = (DecoderHolder) holderRef.get();
               SubSamplScaleIv imageView = (SubSamplScaleIv) ((WeakReference) targetRef).get();
               // If any weak reference has been cleared, the result stays null and onPostExecute
               // skips the update.
               if (context != null && holder != null && imageView != null) {
                  Object[] args = new Object[0];
                  List sharedList = SubSamplScaleIv.o00oO0O;
                  imageView.OooO("TilesInitTask.doInBackground", args);
                  SkiaPicRegion_Decoder decoder = (SkiaPicRegion_Decoder) holder.decoderClass.newInstance();
                  // The decoder is stored before the size is read, so loadedValue can be set while
                  // the result is null. onPostExecute requires both.
                  this.loadedValue = decoder;
                  if (uri == null) {
                     decoder.getClass();
                     throw null;
                  }

                  // The result layout is {width, height, orientation}, and onPostExecute checks
                  // for length 3. For example, a 4000x3000 source gives {4000, 3000, orientation}.
                  int[] dimensions = new int[3];
                  Point size = decoder.OooO0O0(context, uri);
                  int orientation = SubSamplScaleIv.OooO0Oo(imageView, context, uriString);
                  dimensions[0] = size.x;
                  dimensions[1] = size.y;
                  dimensions[2] = orientation;
                  result = dimensions;
               }
            } catch (Exception e) {
            }

            // Any exception during setup leaves the result null.
            return result;
         }
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      Drawable drawable = null;
      switch (this.mode) {
         case 0: {
            // A null path makes the view show the no-preview drawable instead.
            String path = (String) result;
            super.onPostExecute(path);
            Reference viewRef = this.primaryRef;
            if (viewRef != null) {
               ImageView imageView = (ImageView) viewRef.get();
               CompoundButton checkBox = (CheckBox) this.secondaryRef.get();
               if (imageView != null) {
                  if (path != null) {
                     // This file uri is used both as the lock key and as the prefix of the memory
                     // cache key.
                     String uri = "file:///" + Uri.decode(path);
                     ConverterMap loader = (ConverterMap) this.source;
                     loader.getClass();
                     AnimationHelper imageAware = new AnimationHelper(17, false);
                     WeakReference imageRef = new WeakReference<>(imageView);
                     imageAware.targetRef = imageRef;
                     ImageLoaderConfig2 config = (ImageLoaderConfig2) loader.config;
                     // The loader must be configured before any display request is made.
                     if (config == null) {
                        throw new IllegalStateException("ImageLoader must be init with configuration before using");
                     }

                     DisplayOptions options = (DisplayOptions) this.target;
                     // If no per-call options were given, the configured defaults are used.
                     if (options == null) {
                        options = config.defaultOptions;
                     }

                     boolean empty = TextUtils.isEmpty(uri);
                     LoadListener listener = (LoadListener) loader.listener;
                     if (empty) {
                        TaskManager manager = (TaskManager) loader.taskManager;
                        manager.getClass();
                        Integer key = imageAware.key();
                        ((Map) manager.keyMap).remove(key);
                        imageAware.flush();
                        listener.getClass();
                        options.getClass();
                        int emptyRes = options.emptyImageRes;
                        if (emptyRes != 0) {
                           Resources resources = ((ImageLoaderConfig2) loader.config).resources;
                           imageAware.setPlaceholder(emptyRes != 0 ? resources.getDrawable(emptyRes) : drawable);
                        } else {
                           imageAware.setPlaceholder(null);
                        }

                        imageAware.flush();
                     } else {
                        // The target size starts at the screen size. Each dimension is then
                        // replaced by the view's size, its layout size or its max limit, whichever
                        // positive value is found first.
                        DisplayMetrics displayMetrics = ((ImageLoaderConfig2) loader.config).resources.getDisplayMetrics();
                        int widthPixels = displayMetrics.widthPixels;
                        int heightPixels = displayMetrics.heightPixels;
                        ImageSize defaultSize = TextureSizeHolder.defaultSize;
                        View widthView = (View) imageRef.get();
                        int width;
                        if (widthView != null) {
                           ViewGroup.LayoutParams layoutParams = widthView.getLayoutParams();
                           // -2 is WRAP_CONTENT. In that case the current measured width only
                           // reflects the old content, so it is ignored.
                           if (layoutParams != null && layoutParams.width != -2) {
                              width = widthView.getWidth();
                           } else {
                              width = 0;
                           }

                           // A MATCH_PARENT value (-1) is not positive, so it falls through to the
                           // max-width lookup.
                           if (width <= 0 && layoutParams != null) {
                              width = layoutParams.width;
                           }
                        } else {
                           width = 0;
                        }

                        if (width <= 0) {
                           ImageView limitView = (ImageView) imageRef.get();
                           if (limitView != null) {
                              width = AnimationHelper.readLimit(limitView, "mMaxWidth");
                           }
                        }

                        // If no positive width is found, the screen width is kept.
                        if (width > 0) {
                           widthPixels = width;
                        }

                        View heightView = (View) imageRef.get();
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
                           ImageView limitView = (ImageView) imageRef.get();
                           if (limitView != null) {
                              height = AnimationHelper.readLimit(limitView, "mMaxHeight");
                           }
                        }

                        if (height > 0) {
                           heightPixels = height;
                        }

                        ImageSize targetSize = new ImageSize(widthPixels, heightPixels, 1, (byte) 0);
                        // For example, a 300x400 target gives the key "<uri>_300x400". The same
                        // file at a different size gets a separate cache entry.
                        String memoryKey = new StringBuilder(uri).append("_").append(widthPixels).append("x")
                              .append(heightPixels).toString();
                        TaskManager manager = (TaskManager) loader.taskManager;
                        manager.getClass();
                        Integer key = imageAware.key();
                        ((Map) manager.keyMap).put(key, memoryKey);
                        imageAware.flush();
                        listener.getClass();
                        Bitmap bitmap = ((ImageLoaderConfig2) loader.config).decoder.get(memoryKey);
                        // A recycled bitmap cannot be drawn, so it is treated as a cache miss.
                        if (bitmap != null && !bitmap.isRecycled()) {
                           options.getClass();
                           options.cacheStrategy.getClass();
                           Clock2.showBitmap(bitmap, imageAware);
                           imageAware.flush();
                        } else {
                           options.getClass();
                           int loadingRes = options.loadingRes;
                           Handler handler = null;
                           // Shows the loading placeholder if one is set. Otherwise clearOnNull
                           // decides whether the previous image is cleared.
                           if (loadingRes != 0) {
                              Resources resources = ((ImageLoaderConfig2) loader.config).resources;
                              imageAware.setPlaceholder(loadingRes != 0 ? resources.getDrawable(loadingRes) : null);
                           } else if (options.clearOnNull) {
                              imageAware.setPlaceholder(null);
                           }

                           WeakHashMap lockMap = (WeakHashMap) ((TaskManager) loader.taskManager).lockMap;
                           // All loads of the same uri share one lock. Because the map is a
                           // WeakHashMap, an entry can be dropped once its key string is no longer
                           // referenced.
                           ReentrantLock lock = (ReentrantLock) lockMap.get(uri);
                           if (lock == null) {
                              lock = new ReentrantLock();
                              lockMap.put(uri, lock);
                           }

                           BitmapCache loadInfo = new BitmapCache(uri, imageAware, targetSize, memoryKey, options, listener, lock);
                           TaskManager taskManager = (TaskManager) loader.taskManager;
                           // onPostExecute runs on the main thread, so a Handler bound to the main
                           // looper is created here.
                           Handler callbackHandler = Looper.myLooper() == Looper.getMainLooper() ? new Handler() : handler;
                           BitmapLoadTask loadTask = new BitmapLoadTask(taskManager, loadInfo, callbackHandler);
                           TaskManager executorOwner = (TaskManager) loader.taskManager;
                           ((ExecutorService) executorOwner.executor)
                                 .execute(new MultiTaskRunnable(executorOwner, loadTask, 15, false));
                        }
                     }

                     // The check state is restored only when a path was found. In the no-preview
                     // branch the box is left unchanged.
                     checkBox.setChecked((Boolean) this.loadedValue);
                  } else {
                     imageView.setImageDrawable(imageView.getContext().getResources()
                           .getDrawable(R.drawable.no_preview));
                  }
               }
            }

            return;
         }
         case 1: {
            Integer orientation = (Integer) result;
            SubSamplScaleIv imageView = (SubSamplScaleIv) ((WeakReference) this.target).get();
            if (imageView != null) {
               Bitmap bitmap = (Bitmap) this.loadedValue;
               // A failed decode delivers null here and changes nothing.
               if (bitmap != null && orientation != null) {
                  int orientationValue = orientation;
                  List sharedList = SubSamplScaleIv.o00oO0O;
                  // Locking on the view serialises this update with other code that changes the
                  // same fields.
                  synchronized (imageView) {
                     imageView.OooO("onImageLoaded");
                     int currentWidth = imageView.OooooOO;
                     // If an image of a different size was already shown, OooOo0(false) is called
                     // before the swap.
                     if (currentWidth > 0 && imageView.OoooOoO > 0
                           && (currentWidth != bitmap.getWidth() || imageView.OoooOoO != bitmap.getHeight())) {
                        imageView.OooOo0(false);
                     }

                     // The previous bitmap is recycled before it is replaced.
                     Bitmap oldBitmap = imageView.OooO;
                     if (oldBitmap != null) {
                        oldBitmap.recycle();
                     }

                     imageView.OooO0o = false;
                     imageView.OooO = bitmap;
                     imageView.OooooOO = bitmap.getWidth();
                     imageView.OoooOoO = bitmap.getHeight();
                     imageView.OoooOoo = orientationValue;
                     boolean loaded = imageView.OooO0oo();
                     boolean ready = imageView.OooO0oO();
                     // Redraw and relayout happen only when one of the two checks returns true.
                     if (loaded || ready) {
                        imageView.invalidate();
                        imageView.requestLayout();
                     }
                  }
               }
            }

            return;
         }
         default: {
            int[] dimensions = (int[]) result;
            SubSamplScaleIv imageView = (SubSamplScaleIv) ((WeakReference) this.target).get();
            if (imageView != null) {
               SkiaPicRegion_Decoder decoder = (SkiaPicRegion_Decoder) this.loadedValue;
               // Both the decoder and a 3-element result are required.
               if (decoder != null && dimensions != null && dimensions.length == 3) {
                  int width = dimensions[0];
                  int height = dimensions[1];
                  int orientation = dimensions[2];
                  List sharedList = SubSamplScaleIv.o00oO0O;
                  synchronized (imageView) {
                     imageView.OooO("onTilesInited sWidth=%d, sHeight=%d, sOrientation=%d", width, height, imageView.OoooO);
                     int currentWidth = imageView.OooooOO;
                     if (currentWidth > 0) {
                        int currentHeight = imageView.OoooOoO;
                        // On a size change, any full bitmap still held is recycled and cleared.
                        if (currentHeight > 0 && (currentWidth != width || currentHeight != height)) {
                           imageView.OooOo0(false);
                           Bitmap bitmap = imageView.OooO;
                           if (bitmap != null) {
                              bitmap.recycle();
                              imageView.OooO = null;
                              imageView.OooO0o = false;
                           }
                        }
                     }

                     // The decoder and source dimensions must be stored before the checks below
                     // read them.
                     imageView.OooOOO = decoder;
                     imageView.OooooOO = width;
                     imageView.OoooOoO = height;
                     imageView.OoooOoo = orientation;
                     imageView.OooO0oo();
                     if (!imageView.OooO0oO()) {
                        int widthLimit = imageView.Oooo00O;
                        // Integer.MAX_VALUE counts as no limit. OooOOO is called only when both
                        // limits are finite and positive and the view has been laid out.
                        if (widthLimit > 0 && widthLimit != Integer.MAX_VALUE) {
                           int heightLimit = imageView.Oooo000;
                           if (heightLimit > 0 && heightLimit != Integer.MAX_VALUE && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                              imageView.OooOOO(new Point(imageView.Oooo00O, imageView.Oooo000));
                           }
                        }
                     }

                     imageView.invalidate();
                     imageView.requestLayout();
                  }
               }
            }

            return;
         }
      }
   }
}
