package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.SharedPreferences;

/**
 * Settings of the vault screens, read from the default preferences. instance also records whether
 * the screen has a display cutout (set by ViewCheckTask).
 */
public final class AppSettings {
    public static final AppSettings instance = new AppSettings();
    public boolean cutoutEnabled;

    private static SharedPreferences prefs() {
        return PermissionChecker.prefs();
    }

    /**
     * keyTheme: 1 light, 2 dark, anything else AUTO.
     */
    public static ThemeMode getThemeMode() {
        int theme = PermissionChecker.getThemeMode();
        if (theme == 1) {
            return ThemeMode.LIGHT;
        }
        if (theme == 2) {
            return ThemeMode.DARK;
        }
        return ThemeMode.AUTO;
    }

    public static LockMode getLockMode() {
        String mode = prefs().getString("keyLockMode", LockMode.PIN.toString());
        return LockMode.PATTERN.toString().equals(mode) ? LockMode.PATTERN : LockMode.PIN;
    }

    public static LockMode getPassMode() {
        return getLockMode();
    }

    public static SortType getSortType() {
        String sort = prefs().getString("key_pref_sort_type", SortType.DATE.toString());
        return SortType.NAME.toString().equals(sort) ? SortType.NAME : SortType.DATE;
    }

    /**
     * 1 list, 2 grid.
     */
    public static int getViewMode() {
        return AppPrefsAccess.getViewMode();
    }

    public final int getColumnCount() {
        return prefs().getInt("key_pref_column_album", 3);
    }
}
