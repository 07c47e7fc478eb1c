package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.SharedPreferences;

/**
 * The default preferences as the vault screens use them (password, lock settings, sort).
 * prefs and preferences are the same SharedPreferences; GalleryApp sets instance at start.
 */
public final class PrefsManager {
    public static PrefsManager instance;
    public final Object prefs;
    public final Object preferences;

    public PrefsManager(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
    }

    public final void putString(String key, String value) {
        ((SharedPreferences) prefs).edit().putString(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        ((SharedPreferences) prefs).edit().putBoolean(key, value).apply();
    }
}
