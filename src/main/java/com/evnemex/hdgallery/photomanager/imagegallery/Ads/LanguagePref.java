/*
 * Singleton wrapper over the private "language" SharedPreferences file. It stores the chosen app
 * language, a first-launch flag and a language-back flag. Each setter commits at once, and each
 * getter supplies a default when the key is unset.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Ads;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePref {
    private final SharedPreferences preference;
    private static LanguagePref languagePref;
    private final SharedPreferences.Editor editor;
    private static final String LanguageBack = "LanguageBack";
    private static final String FirstTimeOpenApp = "FirstTimeOpenApp";
    private static final String Language_App = "Language_App";

    private LanguagePref(Context context) {
        preference = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    /**
     * Built lazily on the first call; later calls ignore their context and return the same
     * instance.
     */
    public static LanguagePref preferenceInstance(Context context) {
        if (languagePref == null)
            languagePref = new LanguagePref(context);
        return languagePref;
    }

    public boolean getFirstTimeOpenApp() {
        // Reads true until setFirstTimeOpenApp(false) has been stored.
        return preference.getBoolean(FirstTimeOpenApp, true);
    }

    public boolean isLanguageBack() {
        return preference.getBoolean(LanguageBack, false);
    }

    public String languageDefault() {
        // Falls back to "en" when no language has been saved.
        return preference.getString(Language_App, "en");
    }


    public void languageSetDefault(String lang) {
        editor.putString(Language_App, lang);
        // commit writes synchronously before returning, so a read right after sees the new value.
        editor.commit();
    }

    public void setFirstTimeOpenApp(boolean isFirstTime) {
        editor.putBoolean(FirstTimeOpenApp, isFirstTime);
        editor.commit();
    }

    public void setLanguageBack(boolean isLanguageBack) {
        editor.putBoolean(LanguageBack, isLanguageBack);
        editor.commit();
    }

}
