/*
 * Static pass-throughs to android.os.LocaleList: of builds a list from the given locales in order,
 * and the other two return the platform's adjusted-default and default lists.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListHelper {
    public static LocaleList of(Locale... localess) {
        return new LocaleList(localess);
    }

    public static LocaleList getAdjustedDefault() {
        return LocaleList.getAdjustedDefault();
    }

    public static LocaleList getDefault() {
        return LocaleList.getDefault();
    }
}
