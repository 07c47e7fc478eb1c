/*
 * Returns the ICU DecimalFormatSymbols for a locale, which holds that locale's digit and separator
 * characters.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

public abstract class DecimalFormatSymbolsHelper {
    public static DecimalFormatSymbols getDecimalFormatSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
