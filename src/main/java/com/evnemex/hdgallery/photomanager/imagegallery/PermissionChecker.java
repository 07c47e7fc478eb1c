package com.evnemex.hdgallery.photomanager.imagegallery;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

/**
 * Screen size taken at start and the display settings kept in the default preferences: theme,
 * sort field and order, column counts and the trash switch.
 */
public final class PermissionChecker {
    public static PermissionChecker instance;
    public static final ColumnSettings Companion = new ColumnSettings();
    public boolean ready;
    public Context context;
    public int screenHeight;
    public int screenWidth;
    public float width;
    public float height;

    public static final class ColumnSettings {
        /**
         * Columns of the photo grid, as stored by the pinch and column menus.
         */
        public int getColumnCount() {
            return prefs().getInt("key_pref_column", 3);
        }
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(instance != null ? instance.context : GalleryApp.instance);
    }

    private static boolean granted(String permission) {
        Context context = instance != null ? instance.context : GalleryApp.instance;
        return checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Read access to the photos and videos: the two media permissions from API 33, the external
     * storage permission before.
     */
    public static boolean hasPermission() {
        if (Build.VERSION.SDK_INT > 32) {
            return granted(Manifest.permission.READ_MEDIA_IMAGES) && granted(Manifest.permission.READ_MEDIA_VIDEO);
        }
        return granted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Write access as well; up to API 32 that needs WRITE_EXTERNAL_STORAGE too.
     */
    public static boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT > 32) {
            return hasPermission();
        }
        return hasPermission() && granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 1 light, 2 dark, 0 follows the system.
     */
    public static int getThemeMode() {
        return prefs().getInt("keyTheme", 0);
    }

    /**
     * Columns of the category image grid.
     */
    public static int getColumnCount() {
        return prefs().getInt("key_pref_album_type_column", 3);
    }

    /**
     * Sort field of the photos: 1 name, 2 size, 3 date, 4 date taken.
     */
    public static int getSortType() {
        return fieldCode(prefs().getString("key_pref_sort_media", "DATE"));
    }

    /**
     * 1 ascending, 2 descending.
     */
    public static int getSortOrder() {
        return orderCode(prefs().getString("key_pref_sort_type_media", "DESC"));
    }

    /**
     * Date headers follow the sort field: 3 groups by modified date, 4 by date taken, anything else
     * by name.
     */
    public static int getGroupingType() {
        return getSortType();
    }

    /**
     * Sort field of the album list, coded like getSortType.
     */
    public static int sortField() {
        return fieldCode(prefs().getString("key_pref_sort_album", "DATE"));
    }

    /**
     * Sort order of the album list, coded like getSortOrder.
     */
    public static int sortMode() {
        return orderCode(prefs().getString("key_pref_sort_type_album", "DESC"));
    }

    public static boolean isTrashEnabled() {
        return prefs().getBoolean("prefTrash", true);
    }

    private static int fieldCode(String name) {
        if ("NAME".equals(name)) {
            return 1;
        }
        if ("SIZE".equals(name)) {
            return 2;
        }
        if ("DATE_TAKEN".equals(name)) {
            return 4;
        }
        return 3;
    }

    private static int orderCode(String name) {
        return "ASC".equals(name) ? 1 : 2;
    }
}
