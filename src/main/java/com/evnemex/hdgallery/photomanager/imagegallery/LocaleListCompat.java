/*
 * Wraps a platform LocaleList behind LocaleListWrapper, taking equality, hashing and text from the
 * wrapped list, and builds instances from comma-separated language tags. EMPTY holds a list with
 * no locales.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public final LocaleListWrapper locales;

    public LocaleListCompat(LocaleListWrapper localListWrapper) {
        this.locales = localListWrapper;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LocaleListCompat) && this.locales.equals(((LocaleListCompat) obj).locales);
    }

    @Override
    public final int hashCode() {
        return this.locales.list.hashCode();
    }

    @Override
    public final String toString() {
        return this.locales.list.toString();
    }

    static {
        LocaleList of = LocaleListHelper.of();
        LocaleListWrapper localListWrapper = new LocaleListWrapper(of);
        EMPTY = new LocaleListCompat(localListWrapper);
    }

    /**
     * Null or empty input returns the shared EMPTY instance. The -1 limit keeps trailing empty
     * pieces, so "en," yields two tags, the second one empty. Repeated tags such as "en,en" make
     * the LocaleList constructor throw IllegalArgumentException.
     */
    public static LocaleListCompat parse(String str) {
        if (str == null || str.isEmpty()) {
            return EMPTY;
        }
        String[] split = str.split(",", -1);
        int length = split.length;
        Locale[] localeArr = new Locale[length];
        for (int i = 0; i < length; i++){
            localeArr[i] = LocaleUtils2.forLanguageTag(split[i]);
        }
        LocaleList localList = LocaleListHelper.of(localeArr);
        return new LocaleListCompat(new LocaleListWrapper(localList));
    }

    public final int size() {
        return this.locales.list.size();
    }

    public final Locale get(int i) {
        return this.locales.list.get(i);
    }

    public static final LocaleListCompat EMPTY;
}
