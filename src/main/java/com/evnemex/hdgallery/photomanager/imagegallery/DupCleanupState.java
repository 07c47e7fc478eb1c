package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Shared state of the duplicate finder.
 */
public final class DupCleanupState {
    // Duplicate groups found by the last scan, in creation order (group number n is at n - 1).
    public static final ArrayList photoGroups = new ArrayList();

    public static final ArrayList videoGroups = new ArrayList();

    // The copies chosen for deletion (MediaFileInfo / FileInfo) and their total size in bytes.
    public static final ArrayList selectedFiles = new ArrayList();
    public static long selectedSize;

    public static final ArrayList selectedVideos = new ArrayList();
    public static long selectedVideoSize;

    // Extension -> shown in the filter (all false after a scan).
    public static final HashMap<String, Boolean> imageGroupMap = new HashMap<>();
    public static final HashMap<String, Boolean> videoGroupMap = new HashMap<>();

    // Extensions that have duplicates, by kind.
    public static final HashSet<String> photoFiles = new HashSet<>();
    public static final HashSet<String> videoFiles = new HashSet<>();
    public static final HashSet<String> audioFiles = new HashSet<>();
    public static final HashSet<String> documentFiles = new HashSet<>();
    public static final HashSet<String> otherFiles = new HashSet<>();
    // Unlisted extensions met while grouping, and hash -> extension for them.
    public static final HashSet<String> extensions = new HashSet<>();
    public static final HashMap<String, String> extensionMap = new HashMap<>();
    public static final HashMap<String, String> typeMap = new HashMap<>();

    public static final ArrayList fileEntries = new ArrayList();
    public static final ArrayList entries = new ArrayList();

    public static long imageBytes;
    public static long videoBytes;
    public static long totalBytes;
    public static int clickCount;
    public static int lastClickCount;

    public static void init(ConverterMap converterMap, Activity activity) {
        converterMap.init(activity);
    }

    public static void initState(ConverterMap converterMap, Activity activity) {
        init(converterMap, activity);
    }

    // A placeholder while loading; no_preview when a file has no image or cannot be decoded.
    public static DisplayOptions getDisplayOptions() {
        return new DisplayOptions(new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_photo)
                .showImageForEmptyUri(R.drawable.no_preview)
                .showImageOnFail(R.drawable.no_preview)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build());
    }

    public static DisplayOptions createDisplayOptions() {
        return getDisplayOptions();
    }

    // 1024-based units with two decimals: 1536 gives "1.50 KB", 3145728 gives "3.00 MB".
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        float kb = 1024.0f;
        float mb = kb * kb;
        float gb = mb * kb;
        if (size < mb) {
            return format.format(size / kb) + " KB";
        } else if (size < gb) {
            return format.format(size / mb) + " MB";
        } else if (size < gb * kb) {
            return format.format(size / gb) + " GB";
        }
        return format.format(size / (gb * kb)) + " TB";
    }

    // Removes the media index row of a deleted file, by its canonical and then its absolute path.
    public static void removeFromMediaStore(ContentResolver resolver, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            path = file.getAbsolutePath();
        }
        Uri filesUri = MediaStore.Files.getContentUri("external");
        int rows = resolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{path});
        if (rows == 0 && !file.getAbsolutePath().equals(path)) {
            resolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        }
    }

    // Sort key of a path: its file name, lower case.
    public static String normalize(String path) {
        return new File(path).getName().toLowerCase(Locale.ROOT);
    }

    // The part after the last '/' (DuplicateStore.getFileName), so ".xyz" stays ".xyz".
    public static String getExtension(String path) {
        return DuplicateStore.getFileName(path);
    }

    // "width x height" read from the image header; "-1 x -1" when it cannot be decoded.
    public static String getTitle(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth + " x " + options.outHeight;
    }

    // The duration as "m min, s sec", or "NA" when the video cannot be opened.
    public static String getVideoTitle(Context context, String path) {
        MediaPlayer player = null;
        try {
            player = MediaPlayer.create(context, Uri.fromFile(new File(path)));
        } catch (RuntimeException e) {
            player = null;
        }
        if (player == null) {
            return "NA";
        }
        long millis = player.getDuration();
        player.release();
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.US, "%d min, %d sec", minutes, seconds);
    }

    public static void setTotal(long total) {
        totalBytes = total;
    }
}
