/*
 * Returns the language tag of the first locale in the adjusted default list, or null when that
 * list is empty.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.LocaleList;

public abstract class LocaleUtils {

    public static String getDefaultLocaleTag() {
        LocaleList localeList = LocaleList.getAdjustedDefault();
        return localeList.size() > 0 ? localeList.get(0).toLanguageTag() : null;
    }

}
