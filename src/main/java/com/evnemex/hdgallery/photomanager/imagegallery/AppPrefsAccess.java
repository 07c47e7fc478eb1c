package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.SharedPreferences;

/**
 * Album-list settings kept in the default preferences: layout (1 list, 2 grid), columns, sort
 * field (1 name, 2 size, 3 date, 4 date taken) and order (1 ascending, 2 descending), theme and
 * trash. instance, INSTANCE and settings are one object; it also records whether the screen has
 * a display cutout (set by PostedTask after the first layout).
 */
public final class AppPrefsAccess {
    public static final AppPrefsAccess instance = new AppPrefsAccess();
    public static final AppPrefsAccess INSTANCE = instance;
    public static final AppPrefsAccess settings = instance;
    public static final Companion Companion = new Companion();
    public boolean cutoutEnabled;

    public static final class Companion {
        public int readSortAlbum() {
            return getAlbumSortType();
        }

        public int readSortAlbumType() {
            return getAlbumSortOrder();
        }

        public int readSortMedia() {
            return PermissionChecker.getSortType();
        }

        public int readSortMediaType() {
            return PermissionChecker.getSortOrder();
        }
    }

    private static SharedPreferences prefs() {
        return PermissionChecker.prefs();
    }

    /**
     * Stored as "LIST" or "GRID" under key_pref_album_type; grid when unset.
     */
    public static int getAlbumLayoutType() {
        return "LIST".equals(prefs().getString("key_pref_album_type", "GRID")) ? 1 : 2;
    }

    public static String layoutTypeName(int layoutType) {
        return layoutType == 1 ? "LIST" : "GRID";
    }

    public static int getViewMode() {
        return getAlbumLayoutType();
    }

    /**
     * Columns of the album grid and of the category grids, as set in the column menu.
     */
    public static int getAlbumColumnCount() {
        return PermissionChecker.getColumnCount();
    }

    public static int getGridColumnCount() {
        return getAlbumColumnCount();
    }

    public static int getColumnCount() {
        return getAlbumColumnCount();
    }

    public static int getSpanCount() {
        return getAlbumColumnCount();
    }

    public static int getColumnPref() {
        return getAlbumColumnCount();
    }

    public static int getAlbumSortType() {
        return PermissionChecker.sortField();
    }

    public static int getAlbumSortOrder() {
        return PermissionChecker.sortMode();
    }

    public static int getSortMode() {
        return getAlbumSortType();
    }

    public static int getSortOrder() {
        return getAlbumSortOrder();
    }

    public static boolean isTrashEnabled() {
        return PermissionChecker.isTrashEnabled();
    }

    public static int getThemeMode() {
        return PermissionChecker.getThemeMode();
    }
}
