/*
 * Reads and writes the duplicate finder's settings, all in one private preferences file. These are
 * a stop flag polled by the hashing loop, two Gson-encoded lists, first-visit flags for the rescan
 * pages, the sort order and a granted storage tree URI. Every setter uses commit rather than
 * apply, so the value is written before the call returns. This matters for STOP_SCANNING, which
 * DuplicateStore.getMd5 rereads between chunks while it hashes. Several public methods only
 * forward to another method under a second name.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnemex.hdgallery.photomanager.imagegallery.FileInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaFileInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Settings of the duplicate finder, kept in the preferences file "duplicateFileRemoverPref".
 */
public final class DupLogger {
    public static final String PREF_FILE = "duplicateFileRemoverPref";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static SharedPreferences prefs(Context context) {
        return getPrefs(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    // STOP_SCANNING is set by the stop button of a scanning screen and cleared when a scan starts.
    public static boolean isScanAborted(Context context) {
        // The default of false means an empty or cleared preferences file counts as not stopped.
        // getMd5 checks this after every 8192-byte read, so a stop ends hashing partway through a
        // file.
        return getPrefs(context).getBoolean("STOP_SCANNING", false);
    }

    public static void setScanState(Context context, boolean stopped) {
        getPrefs(context).edit().putBoolean("STOP_SCANNING", stopped).commit();
    }

    /**
     * The argument is stored unchanged, so true here means the scan is stopped, not that it is
     * running.
     */
    public static void setScanInProgress(Context context, boolean stopped) {
        setScanState(context, stopped);
    }

    public static ArrayList<MediaFileInfo> getMediaFiles(Context context) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MediaFileInfo objects rather than untyped maps.
        return readList(context, "lockedImages", new TypeToken<ArrayList<MediaFileInfo>>() {
        });
    }

    public static ArrayList<FileInfo> getFileInfos(Context context) {
        return readList(context, "lockedVideos", new TypeToken<ArrayList<FileInfo>>() {
        });
    }

    // Null when nothing is stored under the key or the stored text is not a list.
    private static <T> ArrayList<T> readList(Context context, String key, TypeToken<ArrayList<T>> type) {
        String json = getPrefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        // Malformed text raises a JsonParseException subclass, and text of the wrong shape can
        // raise IllegalStateException. Both give null, the same result as a missing key, so
        // callers need only one null check.
        try {
            return new Gson().fromJson(json, type.getType());
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public static void setPhotoRescanFirstTime(Context context, boolean firstTime) {
        getPrefs(context).edit().putBoolean("IMAGE_RESCAN_ENTER_PAGE_FIRST_TIME", firstTime).commit();
    }

    public static void setImageRescan(Context context, boolean firstTime) {
        setPhotoRescanFirstTime(context, firstTime);
    }

    public static void setVideoRescanFirstTime(Context context, boolean firstTime) {
        getPrefs(context).edit().putBoolean("VIDEO_RESCAN_ENTER_PAGE_FIRST_TIME", firstTime).commit();
    }

    public static void setVideoRescan(Context context, boolean firstTime) {
        setVideoRescanFirstTime(context, firstTime);
    }

    // One of dateUp, dateDown, nameUp, nameDown.
    public static String getSortOrder(Context context) {
        // When nothing is stored, the default "dateDown" is used.
        return getPrefs(context).getString("sortBy", "dateDown");
    }

    public static String sortOrder(Context context) {
        return getSortOrder(context);
    }

    public static void saveTreeUri(Context context, String treeUri) {
        // The string is stored as given, with no check that it is a tree URI.
        getPrefs(context).edit().putString("STORAGE_ACCESS_FRAMEWORK_PERMISSION_PATH", treeUri).commit();
    }
}
