/*
 * Formats messages with Locale.US and logs them under the fixed "PlayCore" tag, each prefixed with
 * its own tag.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.util.Log;

import java.util.Locale;

/**
 * Log lines of the in-app update client under the "PlayCore" tag.
 */
public final class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public final void info(String format, Object... args) {
        // Info lines are written only when INFO logging is enabled for "PlayCore".
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", tag + " : " + String.format(Locale.US, format, args));
        }
    }

    /**
     * Error lines are always written, without a loggable check.
     */
    public static void log(String tag, String format, Object[] args) {
        Log.e("PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }

    public static void logError(String tag, String format, Object[] args) {
        // Identical to log.
        log(tag, format, args);
    }
}
