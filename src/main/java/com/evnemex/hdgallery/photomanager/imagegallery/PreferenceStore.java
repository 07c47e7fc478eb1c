package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evnemex.hdgallery.photomanager.imagegallery.Rcv.AlarmRcv;

/**
 * The app's language settings in the "language" preferences (Language_App, FirstTimeOpenApp,
 * LanguageBack), and the daily alarm that purges old trash while the trash is on.
 */
public final class PreferenceStore {
    public static final String PREFS_NAME = "language";
    public static PreferenceStore instance;
    public final Context context;
    /**
     * A SharedPreferences and its SharedPreferences.Editor; callers cast them.
     */
    public Object preferences;
    public Object editor;

    public PreferenceStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        this.editor = sharedPreferences.edit();
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public static PreferenceStore get(Context context) {
        return getInstance(context);
    }

    /**
     * The stored language code, read before the application object may have set up the store.
     */
    public static String readLanguage(Context context) {
        if (instance != null) {
            return instance.getLanguage();
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("Language_App", "en");
    }

    public final SharedPreferences prefs() {
        return (SharedPreferences) preferences;
    }

    public final String getLanguage() {
        String language = prefs().getString("Language_App", "en");
        return language != null ? language : "en";
    }

    public final String getLanguageCode() {
        return getLanguage();
    }

    public final boolean getFirstTimeOpenApp() {
        return prefs().getBoolean("FirstTimeOpenApp", true);
    }

    public final void setFirstTimeOpenApp(boolean firstTime) {
        ((SharedPreferences.Editor) editor).putBoolean("FirstTimeOpenApp", firstTime);
        ((SharedPreferences.Editor) editor).commit();
    }

    public final boolean isLanguageBack() {
        return prefs().getBoolean("LanguageBack", false);
    }

    /**
     * Writes the pending edits to disk before the caller moves on.
     */
    public final void save() {
        ((SharedPreferences.Editor) editor).commit();
    }

    /**
     * Called at start once the media can be read: sets the purge alarm to match the trash switch.
     */
    public final void load() {
        refresh();
    }

    public final void refresh() {
        if (PermissionChecker.isTrashEnabled()) {
            onTrashEnabled();
        } else {
            onTrashDisabled();
        }
    }

    /**
     * A daily alarm to AlarmRcv, which deletes trash entries older than 15 days.
     */
    public final void onTrashEnabled() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
                    AlarmManager.INTERVAL_DAY, purgeIntent());
        }
    }

    public final void onTrashDisabled() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(purgeIntent());
        }
    }

    private PendingIntent purgeIntent() {
        Intent intent = new Intent(context, AlarmRcv.class);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
