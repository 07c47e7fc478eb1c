/*
 * Holds one LocaleList and forwards equals, hashCode and toString to it. equals casts its argument
 * directly, so it expects another wrapper, as LocaleListCompat.equals supplies after its own
 * instanceof check.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.LocaleList;

public final class LocaleListWrapper {
    public final LocaleList list;

    public LocaleListWrapper(LocaleList localeList) {
        this.list = localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        return this.list.equals(((LocaleListWrapper) obj).list);
    }

    @Override
    public final int hashCode() {
        return this.list.hashCode();
    }

    @Override
    public final String toString() {
        return this.list.toString();
    }
}
