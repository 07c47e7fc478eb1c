/*
 * Reads the application and system locale lists from a platform LocaleManager; the argument is
 * typed Object and cast, so callers must pass a LocaleManager.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class LocaleManagerHelper {
    public static LocaleList getApplicationLocales2(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static LocaleList getSystemLocales2(Object localeManager) {
        return ((LocaleManager) localeManager).getSystemLocales();
    }
}
