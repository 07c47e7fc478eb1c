/*
 * Bundles media-library queries, preference writes, crop-view callbacks and a permission callback
 * behind one class whose behaviour depends on what the Object field target holds. Each method
 * casts target to the type it needs: SharedPreferences for the preference savers, the GalleryApp
 * context for MediaStore queries and header titles, CropPhotoFragment for the crop callbacks,
 * ExploreActivity for the permission result, and a HashMap for putMapValues. An instance must
 * therefore be built with the target that matches the methods later called on it, or those casts
 * throw ClassCastException. The MediaStore methods each query the image table and then the video
 * table and merge the rows. getMediaFromUri also records the last resolved file path in a static
 * field.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Crop.CropView.View.GestCropImgView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DupPlayVideo_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.StartActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.APIInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Multi-purpose callback: {@code type} selects the behaviour and {@code target} holds the wrapped object.
 */
public final class AlbumRepository  implements ActivityResultListener, ProgressCallback
{
    /**
     * Selector passed in by the caller; only the boolean constructor fixes it (4), and no method
     * in this class reads it.
     */
    public final int type;
    /**
     * Wrapped object that every instance method casts to its own expected type; stays null after
     * the (int, boolean) constructor.
     */
    public Object target;

    /**
     * Leaves target null and ignores the boolean, so any method that dereferences target fails on
     * such an instance.
     */
    public AlbumRepository(final int type, final boolean b) {
        this.type = type;
    }

    public AlbumRepository(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Wraps the flag in an AtomicBoolean so callers holding this instance can read and flip it
     * from several threads.
     */
    public AlbumRepository(final boolean b) {
        this.type = 4;
        this.target = new AtomicBoolean(b);
    }

    /**
     * Type 9 gets an empty HashMap, which putMapValues needs; every other value gets an empty
     * HashSet.
     */
    public AlbumRepository(final int n) {
        this.type = n;
        switch (this.type) {
            case 9: {
                this.target = new HashMap();
                return;
            }
            default: {
                this.target = new HashSet();
                return;
            }
        }
    }

    /**
     * Static slots shared by the whole process; sharedInstance is volatile so a write on one
     * thread is visible on others without LOCK.
     */
    public static final Object LOCK = new Object();
    public static volatile AlbumRepository sharedInstance = null;
    public static AlbumRepository tertiaryInstance = null;
    /**
     * Written only by getMediaFromUri, which leaves the previous value in place when a URI cannot
     * be resolved.
     */
    public static String lastResolvedPath;
    public static AlbumRepository mlHandler;
    public static AlbumRepository secondaryInstance = null;

    /**
     * Null-safe close that swallows failures, so cleanup code can call it on cursors that a query
     * may have left null.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns the sync frame nearest to 1 microsecond, which is in practice the first keyframe, or
     * null when the source cannot be opened or decoded.
     */
    public static Bitmap extractVideoFrame(String videoPath) {

        MediaMetadataRetriever retriever = null;

        try {
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                // OPTION_CLOSEST_SYNC picks a keyframe, so no frames after it have to be decoded
                // to produce the bitmap.
                Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                return bitmap;


            } catch (Exception exc) {
                exc.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {

            }
        }
        return null;
    }

    @Override
    public void onStart() {
        // The crop-gesture callbacks below all expect target to be the CropPhotoFragment whose
        // cropImageView they drive.
        CropPhotoFragment cropPhotoFragment = (CropPhotoFragment) target;
        GestCropImgView cropImageView = cropPhotoFragment.cropImageView;
        // Passes true to the crop view's setImgToWrapCropBounds when the gesture begins.
        cropImageView.setImgToWrapCropBounds(true);
    }

    /**
     * Counts the album's own bucket plus each extra bucket id listed in mediaIds; e.g. 5 items in
     * id plus buckets holding 3 and 0 gives 8.
     */
    public int countMediaItems(final AlbumInfo albumInfo) {
        int countBucketItems = this.countBucketItems(albumInfo.id);
        if (albumInfo.mediaIds != null && albumInfo.mediaIds.size() > 0) {
            for (int i = 0; i < albumInfo.mediaIds.size(); ++i) {
                // Entries of mediaIds are cast to String, so each must be a bucket id string.
                countBucketItems += this.countBucketItems((String)albumInfo.mediaIds.get(i));
            }
        }
        return countBucketItems;
    }

    @Override
    public void onProgress(final float n) {
        final CropPhotoFragment cropPhotoFragment = (CropPhotoFragment)this.target;
        float v = n / 42.0f;
        final GestCropImgView cropImageView = cropPhotoFragment.cropImageView;
        final RectF cropRect = cropImageView.cropRect;
        final float centerX = cropRect.centerX();
        final float centerY = cropRect.centerY();
        if (v != 0.0f) {
            final Matrix matrix = cropImageView.imageMatrix;
            // Rotating about the crop rectangle's centre keeps the cropped area in place while the
            // image turns under it.
            matrix.postRotate(v, centerX, centerY);
            cropImageView.setImageMatrix(matrix);
            final Marker10 rotateListener = cropImageView.zoomListener;
            if (rotateListener != null) {
                final float[] matrixValues = cropImageView.matrixValues;
                matrix.getValues(matrixValues);
                // Index 1 is the matrix skew-x term and index 0 the scale-x term; for a rotation
                // by t with scale s they are -s*sin t and s*cos t.
                final double n2 = matrixValues[1];
                matrix.getValues(matrixValues);
                // current rotation of the image matrix, in degrees
                final float angle = (float) -(Math.atan2(n2, matrixValues[0]) * 57.29577951308232);
                // The zoom listener is a TypedWrapper around the fragment, and the label updates
                // only while that fragment has a rotateText view.
                final TextView rotateText = ((CropPhotoFragment) ((TypedWrapper) rotateListener).value).rotateText;
                if (rotateText != null) {
                    // Shows one decimal place and a degree sign in the default locale, e.g.
                    // "30.0°", or "30,0°" where commas mark decimals.
                    rotateText.setText((CharSequence)String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(angle)));
                }
            }
        }
    }

    @Override
    public void onScrollStarted() {
        ((CropPhotoFragment) this.target).cropImageView.cancelAnimations();
    }

    /**
     * Uses commit, which writes synchronously and blocks the caller; the int and string savers
     * below use apply, which writes in the background.
     */
    public void savePreferenceBoolean(final String s, final boolean b) {
        final SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
        edit.putBoolean(s, b);
        edit.commit();
    }

    /**
     * The value comes before the key here, unlike the other two savers.
     */
    public void savePreferenceInt(final int n, final String s) {
        final SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
        edit.putInt(s, n);
        edit.apply();
    }

    public void savePreferenceString(final String s, final String s2) {
        final SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
        edit.putString(s, s2);
        edit.apply();
    }

    /** Copies the entries into the wrapped map, boxing primitive arrays and rejecting unsupported types. */
    public void putMapValues(HashMap values) {
        // Entries are processed in iteration order; an unsupported type throws partway through,
        // leaving earlier entries already stored in the wrapped map.
        Iterator iterator = values.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Keys are cast to String, so a map with any other key type fails with
            // ClassCastException.
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            // Requires target to be a HashMap, as created by the int constructor with 9.
            HashMap<String ,Object> map = (HashMap)this.target;
            if (value == null) {
                map.put(key, (Object)null);
            } else {
                Class valueClass = value.getClass();
                byte start = 0;
                // Boxed scalars, String and their boxed arrays are stored as the same references;
                // everything else falls through to the primitive-array checks.
                if (valueClass != Boolean.class && valueClass != Byte.class && valueClass != Integer.class && valueClass != Long.class
                        && valueClass != Float.class && valueClass != Double.class && valueClass != String.class
                        && valueClass != Boolean[].class && valueClass != Byte[].class && valueClass != Integer[].class
                        && valueClass != Long[].class && valueClass != Float[].class && valueClass != Double[].class
                        && valueClass != String[].class) {
                    int i;
                    if (valueClass == boolean[].class) {
                        boolean[] booleans = (boolean[])value;
                        Boolean[] boxedBooleans = new Boolean[booleans.length];

                        for(i = start; i < booleans.length; ++i) {
                            // Each primitive array is copied element by element into a new boxed
                            // array; e.g. int[]{1, 2} is stored as Integer[]{1, 2}.
                            boxedBooleans[i] = booleans[i];
                        }

                        map.put(key, boxedBooleans);
                    } else if (valueClass == byte[].class) {
                        byte[] bytes = (byte[])value;
                        Byte[] boxedBytes = new Byte[bytes.length];

                        for(i = start; i < bytes.length; ++i) {
                            boxedBytes[i] = bytes[i];
                        }

                        map.put(key, boxedBytes);
                    } else if (valueClass == int[].class) {
                        int[] ints = (int[])value;
                        Integer[] boxedInts = new Integer[ints.length];

                        for(i = start; i < ints.length; ++i) {
                            boxedInts[i] = ints[i];
                        }

                        map.put(key, boxedInts);
                    } else if (valueClass == long[].class) {
                        long[] longs = (long[])value;
                        Long[] boxedLongs = new Long[longs.length];

                        for(i = start; i < longs.length; ++i) {
                            boxedLongs[i] = longs[i];
                        }

                        map.put(key, boxedLongs);
                    } else if (valueClass == float[].class) {
                        float[] floats = (float[])value;
                        Float[] boxedFloats = new Float[floats.length];

                        for(i = start; i < floats.length; ++i) {
                            boxedFloats[i] = floats[i];
                        }

                        map.put(key, boxedFloats);
                    } else {
                        // Reached for any class not matched above, such as short[], char[] or a
                        // custom object, all of which are rejected.
                        if (valueClass != double[].class) {
                            throw new IllegalArgumentException("Key " + key + " has invalid type " + valueClass);
                        }

                        double[] doubles = (double[])value;
                        Double[] boxedDoubles = new Double[doubles.length];

                        for(i = start; i < doubles.length; ++i) {
                            boxedDoubles[i] = doubles[i];
                        }

                        map.put(key, boxedDoubles);
                    }
                } else {
                    map.put(key, value);
                }
            }
        }

    }

    /**
     * Sums image and video counts for one bucket; e.g. 12 photos and 3 videos give 15, and any
     * query failure gives 0.
     */
    public int countBucketItems(String str) {

        int bucketMediaPicture = 0;
        Cursor mediaImages = null;
        Cursor mediaVideo = null;
        // The context comes from target, so this needs the GalleryApp instance.
        final Context context = (GalleryApp) target;

        // An aggregate projection makes each query return a single row holding the count, not the
        // rows themselves.
        String[] projection = new String[]{"count(_id)"};

        try {
            mediaImages = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id = ?", new String[]{str}, null);
            mediaVideo = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id = ?", new String[]{str}, null);
            ArrayList<Cursor> cursors = new ArrayList<>();

            // Query results can be null or empty; only cursors with rows are summed.
            if (mediaImages != null) {
                if (mediaImages.getCount() > 0) {
                    cursors.add(mediaImages);
                }
            }
            if (mediaVideo != null) {
                if (mediaVideo.getCount() > 0) {
                    cursors.add(mediaVideo);
                }
            }
            Iterator iterator = cursors.iterator();

            while (iterator.hasNext()) {
                try {
                    Cursor cursor = (Cursor) iterator.next();
                    while (cursor.moveToNext()) {
                        bucketMediaPicture += cursor.getInt(0);
                    }
                    closeCursor(cursor);
                } catch (Exception e) {
                    // keep what was counted so far
                    return bucketMediaPicture;
                }
            }
            return bucketMediaPicture;
        } catch (Exception e) {
            return 0;
        }

    }

    /** Returns a copy of the list with a header item inserted before each new group. */
    public ArrayList addDateHeaders(ArrayList varlist, boolean groupDisplayName, boolean isForcedGrouping) {
        // 3 groups by modified time, 4 by taken time, any other value by the first character of
        // the name.
        int groupDepth = 0;
        ArrayList<MediaPosition> list = new ArrayList<>();
        HashSet<String> groups = new HashSet<>();
        // Null input yields a new empty list, never null.
        if (varlist == null) return list;
        list.addAll(varlist);
        // Forced grouping always uses modified time and ignores the saved grouping setting.
        if (isForcedGrouping) {
            groupDepth = 3;
        } else {
            groupDepth = PermissionChecker.getGroupingType();
        }

        for (int cursVar = 0; cursVar < list.size(); ++cursVar) {

            // Every element is cast to MediaItem, so the input must hold only media items, not
            // existing headers.
            MediaItem cursor = (MediaItem) list.get(cursVar);

            String date;
            String groupTitle;
            if (groupDepth == 3) {
                date = DateFormatter.getInstance().formatShortDate(cursor.getModifiedTime());
                // Without groupDisplayName the title reads "today" for items dated today and a
                // full date otherwise; with it the title is the short date.
                if (!groupDisplayName) {
                    if (DateUtils.isToday(cursor.getModifiedTime())) {
                        groupTitle = ((GalleryApp) this.target).getString(R.string.today);
                    } else {
                        groupTitle = DateFormatter.getInstance().formatFullDate(cursor.getModifiedTime());
                    }
                } else {
                    groupTitle = date;
                }
            } else if (groupDepth == 4) {
                date = DateFormatter.getInstance().formatShortDate(cursor.getTakenTime());
                if (!groupDisplayName) {
                    if (DateUtils.isToday(cursor.getTakenTime())) {
                        groupTitle = ((GalleryApp) this.target).getString(R.string.today);
                    } else {
                        groupTitle = DateFormatter.getInstance().formatFullDate(cursor.getTakenTime());
                    }
                } else {
                    groupTitle = date;
                }
            } else {
                if (!TextUtils.isEmpty(cursor.name)) {
                    // First character of the display name, case-sensitive, so "apple" and "Apple"
                    // start separate groups; items without a name share the "" group.
                    date = cursor.name.substring(0, 1);
                } else {
                    date = "";
                }

                groupTitle = date;
            }

            cursor.sectionLabel = groupTitle;
            cursor.sectionKey = date;


            // Groups are keyed by title, so only the first item of each title gets a header; a
            // later run of the same title elsewhere in the list gets none.
            if (!groups.contains(groupTitle)) {

                MediaPosition group = new MediaItem3();
                group.title = groupTitle;
                group.subtitle = date;
                group.startSeconds = cursor.getModifiedTime();
                group.endMillis = cursor.getTakenTime();
                // Inserting at the current index pushes this item one place down, so the next pass
                // reaches it again and finds its title already seen; e.g. A(today), B(today),
                // C(yesterday) becomes H, A, B, H, C.
                list.add(cursVar, group);
                groups.add(groupTitle);
            }

        }
        groups.clear();

        return list;
    }


    @Override
    public void onPermissionResult(Object result) {
        final Boolean granted = (Boolean) result;
        if (Boolean.TRUE.equals(granted)) {
            final int sdkInt = Build.VERSION.SDK_INT;
            final ExploreActivity activity = (ExploreActivity) target;
            // From API 29 location metadata in media needs ACCESS_MEDIA_LOCATION, so it is
            // requested before continuing when missing.
            if (sdkInt >= 29) {
                final String[] permissions = {"android.permission.ACCESS_MEDIA_LOCATION"};
                final ArrayList<String> missing = new ArrayList<>();
                final String permission = permissions[0];
                // A result other than 0, the granted value, marks the permission as still missing.
                if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                    missing.add(permission);
                }
                if (!missing.isEmpty()) {
                    // Request code 100 is what the activity's own permission-result handling
                    // receives; continuation then depends on that handler.
                    ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 100);
                } else {
                    activity.continueAfterPermission();
                }
            } else {
                activity.continueAfterPermission();
            }
            // Runs after either branch, once the storage permission has been granted.
            StartActivity.requestLockOne.setValue(Boolean.FALSE);
        }
    }

    /**
     * Resolves the URI to a file path, then looks that path up in the image and then the video
     * table; returns null when either step fails.
     */
    public MediaItem getMediaFromUri(Uri imgURI) {

        final GalleryApp app = (GalleryApp) target;
        String filePath = null;
        try {
            if (DocumentsContract.isDocumentUri(app, imgURI)) {

                if ("com.android.externalstorage.documents".equals(imgURI.getAuthority())) {
                    // Document ids here look like "primary:DCIM/a.jpg", giving the external
                    // storage directory plus "/DCIM/a.jpg"; other volumes leave the path null.
                    final String[] split = DocumentsContract.getDocumentId(imgURI).split(":");
                    final String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(imgURI.getAuthority())) {
                    // Download document ids are numeric and are appended to the public downloads
                    // content URI; a non-numeric id throws and ends in a null path.
                    Uri contentUri2 = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(imgURI)).longValue());
                    filePath = NullChecks.getDataColumn(app, contentUri2, (String) null, (String[]) null);
                } else if ("com.android.providers.media.documents".equals(imgURI.getAuthority())) {
                    Uri contentUri;
                    // Media document ids look like "image:123", naming the table and the row _id
                    // to read the path from.
                    final String[] split2 = DocumentsContract.getDocumentId(imgURI).split(":");
                    final String type2 = split2[0];
                    if ("image".equals(type2)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type2)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type2)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = null;
                    }
                    String selection = "_id=?";
                    String[] selectionArgs = new String[]{split2[1]};
                    filePath = NullChecks.getDataColumn(app, contentUri, selection, selectionArgs);
                }
            } else {
                if ("content".equalsIgnoreCase(imgURI.getScheme())) {
                    if ("com.google.android.apps.photos.content".equals(imgURI.getAuthority())) {
                        // For this authority the last path segment is taken as the file path
                        // itself.
                        filePath = imgURI.getLastPathSegment();
                    } else {
                        filePath = NullChecks.getDataColumn(app, imgURI, null, null);
                    }
                } else if ("file".equalsIgnoreCase(imgURI.getScheme())) {
                    filePath = imgURI.getPath();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a document id without a colon, is treated as an unresolvable
            // URI.
            filePath = null;
        }

        if (filePath != null) {
            // A resolved value equal to the literal column name "_data" is replaced with the URI's
            // own path when recording it.
            if (filePath.equals("_data")) {
                lastResolvedPath = imgURI.getPath();
            } else {
                lastResolvedPath = filePath;
            }
        }

        // Checked after lastResolvedPath is updated, so that field may change even when null is
        // returned.
        if (TextUtils.isEmpty(filePath))
            return null;
        String[] photo_projection = new String[]{"_id", "_data", "date_modified", "_size", "bucket_id", "width",
                "datetaken", "height", "mime_type", "orientation", "_display_name"};
        String[] video_projection = new String[]{"_id", "_data", "date_modified", "datetaken", "_size", "bucket_id",
                "width", "height", "_display_name", "mime_type", NullChecks.supportsVideoOrientation() ? "orientation" : "0 AS orientation",
                "duration"};

        final ArrayList<Cursor> cursors = new ArrayList<Cursor>();
        Cursor mediaImages = null;
        mediaImages = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo_projection, "_data =?", new String[]{filePath}, null);
        Cursor mediaVideo = null;
        mediaVideo = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video_projection, "_data =?", new String[]{filePath}, null);

        if (mediaImages != null) {
            if (mediaImages.getCount() > 0) {
                cursors.add(mediaImages);
            }
        }
        if (mediaVideo != null) {
            if (mediaVideo.getCount() > 0) {
                cursors.add(mediaVideo);
            }
        }
        for (Cursor cursor : cursors) {

            // Only the first row is used; images are checked before videos, so an image match
            // wins.
            if (cursor.moveToNext()) {
                MediaItem mediaDataBean = new MediaItem();
                mediaDataBean.id = String.valueOf(cursor.getLong(cursor.getColumnIndex("_id")));
                mediaDataBean.path = cursor.getString(cursor.getColumnIndex("_data"));
                mediaDataBean.dateModified = cursor.getLong(cursor.getColumnIndex("date_modified"));
                mediaDataBean.size = cursor.getLong(cursor.getColumnIndex("_size"));
                mediaDataBean.bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                mediaDataBean.width = cursor.getInt(cursor.getColumnIndex("width"));
                mediaDataBean.height = cursor.getInt(cursor.getColumnIndex("height"));
                mediaDataBean.name = cursor.getString(cursor.getColumnIndex("_display_name"));
                mediaDataBean.mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
                mediaDataBean.orientation = cursor.getInt(cursor.getColumnIndex("orientation"));
                mediaDataBean.dateTaken = cursor.getLong(cursor.getColumnIndex("datetaken"));
                final int columnIndexOrThrow8 = cursor.getColumnIndex("duration");
                // only the video projection has a duration column
                if (columnIndexOrThrow8 != -1) {
                    mediaDataBean.duration = cursor.getLong(columnIndexOrThrow8);
                    mediaDataBean.mediaType = 2;
                } else {
                    mediaDataBean.mediaType = 1;
                }
                // Both query cursors are closed on this early return, not just the one that
                // matched.
                closeCursor(mediaImages);
                closeCursor(mediaVideo);
                return mediaDataBean;
            } else {
                closeCursor(cursor);
            }

        }
        closeCursor(mediaImages);
        closeCursor(mediaVideo);
        return null;
    }

    /**
     * Lists every image and video in the bucket with a reduced set of columns; unlike
     * countBucketItems, query exceptions reach the caller.
     */
    public ArrayList getBucketMedia(String bucketId) {

        String[] video_projection = new String[]{"_id", "_data", "date_modified", "_size", "duration"};
        String[] photo_projection = new String[]{"_id", "_data", "date_modified", "_size"};
        final ArrayList<Cursor> cursors = new ArrayList<Cursor>();
        Cursor mediaImages = null;
        mediaImages = ((GalleryApp) target).getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo_projection, "bucket_id =?", new String[]{bucketId}, null);
        Cursor mediaVideo = null;
        mediaVideo = ((GalleryApp) target).getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video_projection, "bucket_id =?", new String[]{bucketId}, null);

        if (mediaImages != null) {
            if (mediaImages.getCount() > 0) {
                cursors.add(mediaImages);
            }
        }
        if (mediaVideo != null) {
            if (mediaVideo.getCount() > 0) {
                cursors.add(mediaVideo);
            }
        }
        ArrayList<MediaItem> mediaDataBeans = new ArrayList<MediaItem>();

        for (Cursor cursor : cursors) {
            // Images are added before videos; the two are only merged into one order by
            // NullChecks.sortMedia below.
            while (cursor.moveToNext()) {
                final MediaItem mediaDataBean = new MediaItem();
                mediaDataBean.id = String.valueOf(cursor.getLong(cursor.getColumnIndex("_id")));
                mediaDataBean.path = cursor.getString(cursor.getColumnIndex("_data"));
                mediaDataBean.dateModified = cursor.getLong(cursor.getColumnIndex("date_modified"));
                mediaDataBean.size = cursor.getLong(cursor.getColumnIndex("_size"));
                final int columnIndexOrThrow8 = cursor.getColumnIndex("duration");
                if (columnIndexOrThrow8 != -1) {
                    mediaDataBean.duration = cursor.getLong(columnIndexOrThrow8);
                    mediaDataBean.mediaType = 2;
                } else {
                    mediaDataBean.mediaType = 1;
                }
                mediaDataBeans.add(mediaDataBean);
            }
        }
        closeCursor(mediaImages);
        closeCursor(mediaVideo);
        // The list is passed to NullChecks.sortMedia before it is returned.
        NullChecks.sortMedia(mediaDataBeans);
        return mediaDataBeans;
    }

}
