/*
 * Static helpers over one private SharedPreferences file named "beggar_shared_prefs", with typed
 * save and get overloads keyed by string. Every write uses commit(), so it reaches storage before
 * the call returns. Getters without a default return "", 0, 0f, 0L or false for a missing key, and
 * clearPrefs wipes the file but keeps the device id.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    /**
     * The one key that clearPrefs carries across a wipe.
     */
    public static final String deviceID = "device_id";
    private static String SHARED_PREFS_NAME = "beggar_shared_prefs";

    public static void save(Context context, String key, String value) {
        // The overload chosen by the value's static type decides the stored type; reading the key
        // back with a getter of another type throws ClassCastException.
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void save(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void save(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).commit();
    }

    public static void save(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static float getFloat(Context context, String key) {
        return getPrefs(context).getFloat(key, 0);
    }

    public static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return getPrefs(context).getFloat(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    private static SharedPreferences getPrefs(Context context) {
        // Looked up by name on each call; MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void savePref(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static void clearPrefs(Context context) {
        // The id is read before the wipe and written back after it; if it was never saved, the key
        // comes back holding "" instead of being absent, so contain then reports true.
        String deviceId = getString(context, deviceID);
        getPrefs(context).edit().clear().commit();
        save(context, deviceID, deviceId);
    }

    public static boolean contain(Context mContext, String key) {
        return getPrefs(mContext).contains(key);
    }

    /**
     * Performs the same write as savePref.
     */
    public static void save2(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean2(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static boolean removeKey(Context context, String key) {

        // Removing an absent key still commits and changes nothing.
        getPrefs(context).edit().remove(key).commit();

        return false;
    }


}
