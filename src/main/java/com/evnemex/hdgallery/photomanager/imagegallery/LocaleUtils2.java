/*
 * Turns language tags into locales and decides whether two locales count as equivalent, using
 * script comparisons through ScriptHelper and the two locales held in SPECIAL_LOCALES.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Locale;

public abstract class LocaleUtils2 {
    public static Locale forLanguageTag(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }

    /**
     * Equal locales match first, so a special locale still matches itself. Otherwise a match is
     * ruled out when the languages differ or when either side is special. When the script of a,
     * after likely subtags are added, is empty, a matches if it has no country or the two
     * countries agree. In every other case the scripts of both locales, after likely subtags are
     * added, must be equal.
     */
    public static boolean isEquivalent(Locale a, Locale b) {
        if (a.equals(b)) return true;
        if (!a.getLanguage().equals(b.getLanguage())) return false;
        Locale[] specialLocales = SPECIAL_LOCALES;
        int length = specialLocales.length;
        int i = 0;
        while (i < length) {
            Locale special = specialLocales[i];
            if (!special.equals(a)) {
                i++;
            } else {
                return false;
            }
        }
        int length2 = specialLocales.length;
        for (int i2 = 0; i2 < length2; i2++) {
            if (specialLocales[i2].equals(b)) return false;
        }
        String script = ScriptHelper.getScript(ScriptHelper.addLikelySubtags(ScriptHelper.forLocale(a)));
        if (script.isEmpty()) {
            String country = a.getCountry();
            return country.isEmpty() || country.equals(b.getCountry());
        }
        return script.equals(ScriptHelper.getScript(ScriptHelper.addLikelySubtags(ScriptHelper.forLocale(b))));
    }

    static {
        Locale[] localeArr = new Locale[2];
        Locale locale = new Locale("en", "XA");
        localeArr[0] = locale;
        Locale locale2 = new Locale("ar", "XB");
        localeArr[1] = locale2;
        SPECIAL_LOCALES = localeArr;
    }

    public static final Locale[] SPECIAL_LOCALES;
}
