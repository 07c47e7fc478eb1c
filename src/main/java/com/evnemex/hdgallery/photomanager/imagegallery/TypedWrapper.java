/*
 * One class that plays many roles, picked by the int type. Each constructor sets type and puts a
 * matching object in value, such as a WorkDatabase, SharedPreferences, a collection, a bitmap
 * cache, a ContentInfo, a DrawerLayout or an activity. Methods cast value to the class they need,
 * so calling a method meant for another role throws ClassCastException. Type 28 is also a lazily
 * created singleton that holds the editor's bitmap cache. Given an ElapsedTracker[] as value, the
 * tracker methods act as one tracker over the whole group.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.work.impl.WorkDatabase;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.AllCategoryActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.StartActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TypedWrapper implements CategoryObserver, ElapsedTracker, ActivityResultCallback<ActivityResult>, ViewLongClickCallback, Marker10 {
   // Selects which of the wrapped behaviours this instance performs.
   public final int type;
   /**
    * Its class depends on the constructor used, and methods cast it without checking type.
    */
   public Object value;
   /**
    * Created on the first getInstance call and returned by every later call.
    */
   public static TypedWrapper instance;

   public TypedWrapper(WorkDatabase database) {
      this.type = 14;
      // The database is checked under the name "workDatabase" before it is stored.
      NullChecks.checkNotNull(database, "workDatabase");
      this.value = database;
   }

   /**
    * Type 25 keeps the app-id SharedPreferences, opened in mode 0, as its value.
    */
   public TypedWrapper(Context context) {
      this.type = 25;
      SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
      this.value = preferences;
      File noBackupDir = ColorCompat.getNoBackupFilesDir(context);
      File markerFile = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
      // Stored ids are cleared when the no-backup marker file is first created.
      if (!markerFile.exists()) {
         try {
            // createNewFile returns true only for the call that creates the marker. Files in the
            // no-backup directory are not restored from backups, so preferences that exist without
            // the marker are cleared, at most once per marker file.
            if (markerFile.createNewFile()) {
               boolean empty;
               // The emptiness check and the clear use separate synchronized blocks on this.
               synchronized (this) {
                  empty = preferences.getAll().isEmpty();
               }
               if (!empty) {
                  synchronized (this) {
                     // commit() writes the cleared state at once rather than in the background.
                     preferences.edit().clear().commit();
                  }
               }
            }
         } catch (IOException e) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
               e.getMessage();
            }
         }
      }
   }

   /**
    * Leaves value null, so the caller must set it, as getInstance does.
    */
   public TypedWrapper(int type, boolean flag) {
      this.type = type;
   }

   /**
    * This accessor and the next three need value to hold a ContentInfo, as set by the type 8
    * constructor.
    */
   public ClipData getClip2() {
      return ((ContentInfo)this.value).getClip();
   }

   public int getFlags() {
      return ((ContentInfo)this.value).getFlags();
   }

   public ContentInfo getContentInfo() {
      return (ContentInfo)this.value;
   }

   public int getSource2() {
      return ((ContentInfo)this.value).getSource();
   }

   /**
    * Types 16, 17 and 23 get a HashMap with initial capacity 10, a HashSet or a LinkedHashSet; any
    * other type, for example 5, gets a CopyOnWriteArrayList.
    */
   public TypedWrapper(int type) {
      this.type = type;
      switch(type) {
      case 16:
         this.value = new HashMap(10);
         return;
      case 17:
         this.value = new HashSet();
         return;
      case 23:
         this.value = new LinkedHashSet();
         return;
      default:
         this.value = new CopyOnWriteArrayList();
         return;
      }
   }

   public static TypedWrapper getInstance() {
      if (instance == null) {
         TypedWrapper wrapper = new TypedWrapper(28, false);
         // Cache sized to a quarter of the maximum heap, in kilobytes.
         wrapper.value = new BitmapSizeCache((int)(Runtime.getRuntime().maxMemory() / 1024L) / 4, 1);
         instance = wrapper;
      }
      return instance;
   }

   /**
    * The editor's bitmap cache holder (type 28), the same object as getInstance().
    */
   public static TypedWrapper getMemoryCache() {
      return getInstance();
   }

   /**
    * Builds a JSON object with the given name and a parameters object holding every bundle entry,
    * so {a=1} with name "open" gives name "open" and parameters {"a":1}. A JSONException from put
    * reaches the caller.
    */
   public static String bundleToJson(Bundle bundle, String name) throws JSONException {
      JSONObject event = new JSONObject();
      JSONObject parameters = new JSONObject();

      for (String key : bundle.keySet()) {
         parameters.put(key, bundle.get(key));
      }

      event.put("name", name);
      event.put("parameters", parameters);
      return event.toString();
   }

   @Override
   public boolean onViewLongClick(View view) {
      DrawerLayout layout = (DrawerLayout)this.value;
      // getClass() throws NullPointerException here if value is null.
      layout.getClass();
      // Lock mode 2 is DrawerLayout's locked-open mode, so a drawer locked open stays open.
      // Returning true consumes the long click only when the drawer was closed.
      if (layout.isDrawerOpen(view) && layout.getDrawerLockMode(view) != 2) {
         layout.closeDrawer(view);
         return true;
      }
      return false;
   }

   public void setResult(int code, Serializable data) {
      // Codes 6 to 8 carry a Throwable.
      if (code == 6 || code == 7 || code == 8) {
         Throwable error = (Throwable)data;
      }

      ((ProfileInstallReceiver)this.value).setResultCode(code);
   }

   /**
    * General constructor that stores any value under any type without checks.
    */
   public TypedWrapper(Object value, int type) {
      this.type = type;
      this.value = value;
   }

   /**
    * Type 1 forwards an activity result.
    */
   @Override
   public void onActivityResult(ActivityResult activityResult) {
      switch(this.type) {
      case 1:
         Act_BaseDetailAlbum act = (Act_BaseDetailAlbum)this.value;
         // The request code comes from the activity's pendingRequestCode because ActivityResult
         // does not carry one.
         act.onActivityResult(act.pendingRequestCode, activityResult.getResultCode(), activityResult.getData());
         // Reset to -1 so that a later result is not matched to this request code.
         act.pendingRequestCode = -1;
         return;
      }
   }

   public TypedWrapper(ContentInfo info) {
      this.type = 8;
      // Throws NullPointerException for a null info before it is stored.
      info.getClass();
      this.value = info;
   }

   @Override
   public long getElapsedMillis() {
      ElapsedTracker[] trackers = (ElapsedTracker[])this.value;
      long min = Long.MAX_VALUE;

      for (ElapsedTracker tracker : trackers) {
         long elapsed = tracker.getElapsedMillis();
         if (elapsed != Long.MIN_VALUE) {
            min = Math.min(min, elapsed);
         }
      }

      return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
   }

   @Override
   public boolean isExpired(long limit) {
      boolean anyExpired = false;
      boolean expired;
      do {
         long next = this.getElapsedMillis();
         if (next == Long.MIN_VALUE) {
            return anyExpired;
         }

         ElapsedTracker[] trackers = (ElapsedTracker[])this.value;
         expired = false;

         for (ElapsedTracker tracker : trackers) {
            long elapsed = tracker.getElapsedMillis();
            // With limit 150 and elapsed values 100 and 300, only the first tracker is asked,
            // since 100 is both the earliest and within the limit.
            if (elapsed == next || (elapsed != Long.MIN_VALUE && elapsed <= limit)) {
               expired |= tracker.isExpired(limit);
            }
         }

         anyExpired |= expired;
      } while (expired);

      return anyExpired;
   }

   @Override
   public boolean isRunning() {
      ElapsedTracker[] trackers = (ElapsedTracker[])this.value;

      for (ElapsedTracker tracker : trackers) {
         if (tracker.isRunning()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public String toString() {
      switch(this.type) {
      case 8:
         // Only type 8 gets a custom string, with the ContentInfo's own text inside
         // ContentInfoCompat{...}.
         return "ContentInfoCompat{" + (ContentInfo)this.value + "}";
      default:
         return super.toString();
      }
   }

   public Bitmap getOriginalBitmap() {
      // Reads the "bitmap_org" entry from the type 28 BitmapSizeCache.
      Bitmap bitmap = (Bitmap)((BitmapSizeCache)this.value).get("bitmap_org");
      if (bitmap != null) {
         // Returns a mutable copy so that edits by the caller do not reach the cached bitmap; the
         // result is null if the entry is missing.
         return bitmap.copy(bitmap.getConfig(), true);
      }

      return null;
   }

   @Override
   public long getDeadlineMillis() {
      ElapsedTracker[] trackers = (ElapsedTracker[])this.value;
      long min = Long.MAX_VALUE;

      for (ElapsedTracker tracker : trackers) {
         long deadline = tracker.getDeadlineMillis();
         if (deadline != Long.MIN_VALUE) {
            min = Math.min(min, deadline);
         }
      }

      return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
   }

   @Override
   public void setDeadlineMillis(long deadline) {
      for(ElapsedTracker tracker : (ElapsedTracker[])this.value) {
         tracker.setDeadlineMillis(deadline);
      }

   }

   @Override
   public void onAllCategoriesLoaded(Object loaded) {
      if ((Boolean)loaded) {
         HashMap registry = ImageCacheRegistry.registry;
         AllCategoryActivity activity = (AllCategoryActivity)this.value;
         // The activity now refers to the shared registry map itself, not a copy.
         activity.categoryMap = registry;
         ArrayList keys = new ArrayList(activity.categoryMap.keySet());
         // Keys are sorted in natural String order, and the LinkedHashMap keeps that order for the
         // adapter, so "Camera" comes before "WhatsApp".
         Collections.sort(keys);
         LinkedHashMap categories = new LinkedHashMap();

         for(String key : (ArrayList<String>)keys) {
            categories.put(key, (List)activity.categoryMap.get(key));
         }

         ImageGroupAdapter adapter = activity.categoryAdapter;
         adapter.source = categories;
         adapter.notifyDataSetChanged();
         // With no categories the empty text is shown and the list is hidden, and the ad views are
         // never looked up.
         if (categories.isEmpty()) {
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
         } else {
            activity.emptyText.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.bannerLayout = (RelativeLayout)activity.findViewById(R.id.add_lay);
            activity.adContainer = (FrameLayout)activity.findViewById(R.id.frame);
            activity.shimmerLayout = (ShimmerFrameLayout)activity.findViewById(R.id.shimmerLayout);
            activity.adTextLayout = (LinearLayout)activity.findViewById(R.id.ad_txt);
            // The banner area is shown only when the flag equals "yes". After that,
            // appOpenEnabledFlag picks the more-apps banner, which also needs a non-empty listener
            // list, or else a native ad, which needs a network connection. If neither can be
            // shown, the shimmer is hidden and the ad text is shown instead.
            if (AdManager2.splashEnabledFlag.equals("yes")) {
               activity.bannerLayout.setVisibility(View.VISIBLE);
               if (AdManager2.appOpenEnabledFlag.equals("yes")) {
                  ArrayList listeners = RemoteAdManager.listeners;
                  if (listeners != null && listeners.size() > 0) {
                     activity.showMoreAppBanner();
                  } else {
                     activity.shimmerLayout.setVisibility(View.GONE);
                     activity.adTextLayout.setVisibility(View.VISIBLE);
                  }
               } else if (AdManager2.isNetworkAvailable(activity)) {
                  activity.loadNativeAd(activity.adContainer, AdManager2.nativeAdUnitId);
               } else {
                  activity.shimmerLayout.setVisibility(View.GONE);
                  activity.adTextLayout.setVisibility(View.VISIBLE);
               }
            } else {
               activity.bannerLayout.setVisibility(View.GONE);
            }
         }

         // Cleared in every loaded case, whether or not any categories were found.
         StartActivity.requestLockTwo.setValue(Boolean.FALSE);
      }

   }

   public Bitmap getBitmap() {
      // Prefers the cropped bitmap and falls back to the original. It returns what the cache
      // gives, without the copy that getOriginalBitmap makes.
      BitmapSizeCache cache = (BitmapSizeCache)this.value;
      Bitmap cropped = (Bitmap)cache.get("bitmap_crop");
      return cropped == null ? (Bitmap)cache.get("bitmap_org") : cropped;
   }

   public void hideKeyboard() {
      // A null view makes this a no-op; otherwise the keyboard is hidden for the view's window
      // token with flags 0.
      View view = (View)this.value;
      if (view != null) {
         InputMethodManager manager = (InputMethodManager)view.getContext().getSystemService("input_method");
         manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
   }

   public void showZoomPercent(float scale) {
      // Nothing happens until the fragment's scaleText exists.
      TextView scaleText = ((CropPhotoFragment)this.value).scaleText;
      if (scaleText != null) {
         // The percentage is truncated, not rounded, so 1.25 shows "125%" and 0.999 shows "99%".
         String percent = String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int)(scale * 100.0F)));
         scaleText.setText(percent);
      }

   }

   public void requestEditorFocus() {
      View view = (View)this.value;
      if (view == null) {
         return;
      } else {
         View focused;
         // Views that are in edit mode or that edit text get focus themselves. Any other view
         // falls back to whatever already has focus in its root.
         if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            focused = view.getRootView().findFocus();
         } else {
            view.requestFocus();
            focused = view;
         }

         if (focused == null) {
            // If nothing has focus, the root's content view is used as the target instead.
            focused = view.getRootView().findViewById(android.R.id.content);
         }

         if (focused != null) {
            // The keyboard is requested only when the window has focus. post() delays the request
            // until after the current UI work finishes.
            if (focused.hasWindowFocus()) {
               View target = focused;
               focused.post(() -> ((InputMethodManager)target.getContext().getSystemService("input_method")).showSoftInput(target, 0));
            }

         }
      }
   }

   /**
    * Returns two fixed feature names, the same on every call, whatever the type.
    */
   public String[] getSupportedFeatures() {
      return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
   }
}
