/*
 * Runs one media entry through a background step and a UI-thread step. doInBackground takes the
 * first MediaFileInfo parameter, returns its mimeType field as the path and keeps its enabled flag
 * in loadedValue. onPostExecute, on the UI thread, turns that path into a file URI, passes it to
 * the loader with the display options and then applies the saved flag to the check box, or shows a
 * no-preview image when the path is null. The views are held through weak references so a pending
 * task does not stop them from being collected.
 */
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

import com.Dave.Lab.ScaleView.SubSamplScaleIv;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Loads a thumbnail and restores its check state.
 */
public final class ImageLoadTask extends AsyncTask {
   /**
    * Carries the saved check state from doInBackground to onPostExecute.
    */
   public Object loadedValue;
   /**
    * Selects the branch in both callbacks; the constructor always sets 0, which doInBackground
    * handles in its default branch and onPostExecute in case 0.
    */
   public final int mode;
   /**
    * primaryRef holds the ImageView, secondaryRef the CheckBox, source the loader and target the
    * options.
    */
   public final WeakReference primaryRef;
   public final WeakReference secondaryRef;
   public final Object source;
   public final Object target;

   public ImageLoadTask(ImageView imageView, CheckBox checkBox, ConverterMap loader, DisplayOptions options) {
      this.mode = 0;
      this.primaryRef = new WeakReference<>(imageView);
      this.secondaryRef = new WeakReference<>(checkBox);
      this.source = loader;
      this.target = options;
   }
   @Override
   public final Object doInBackground(Object[] params) {
      Object targetRef = this.target;
      Reference holderRef = this.primaryRef;
      Reference contextRef = this.secondaryRef;
      Object sourceValue = this.source;
      Object result = null;
      switch (this.mode) {
         default: {
            // Only the first parameter is used, and the array must really be a MediaFileInfo array
            // or the cast throws ClassCastException.
            MediaFileInfo info = ((MediaFileInfo[]) params)[0];
            String path = info.mimeType;
            // Set on the background thread and read in onPostExecute; AsyncTask makes the write
            // visible to the UI thread.
            this.loadedValue = info.enabled;
            return path;
         }
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      Drawable drawable = null;
      switch (this.mode) {
         case 0: {
            String path = (String) result;
            super.onPostExecute(path);
            Reference viewRef = this.primaryRef;
            if (viewRef != null) {
               ImageView imageView = (ImageView) viewRef.get();
               CompoundButton checkBox = (CheckBox) this.secondaryRef.get();
               // A null image view means it was already collected, so nothing is shown and the
               // check box is left alone.
               if (imageView != null) {
                  if (path != null) {
                     // Uri.decode turns percent escapes back into characters, so a path holding
                     // %20 ends up with a space there.
                     String uri = "file:///" + Uri.decode(path);
                     ConverterMap loader = (ConverterMap) this.source;
                     // Shown by the image loader with the given options (loading and no-preview
                     // images).
                     loader.displayImage(uri, imageView, (DisplayOptions) this.target);

                     // The check state is applied only when a path was returned.
                     checkBox.setChecked((Boolean) this.loadedValue);
                  } else {
                     // With no path, the row shows the no_preview drawable and its check box keeps
                     // its current state.
                     imageView.setImageDrawable(imageView.getContext().getResources()
                           .getDrawable(R.drawable.no_preview));
                  }
               }
            }

            return;
         }
      }
   }
}
