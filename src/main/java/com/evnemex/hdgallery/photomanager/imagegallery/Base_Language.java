/*
 * Swaps the screen's base context for one whose configuration carries the saved language, so the
 * activity's resource lookups resolve in that locale.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Screens on this base open in the language chosen on the language screen.
 */
public abstract class Base_Language extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context base) {
        String language = PreferenceStore.readLanguage(base);
        // A copy, so the incoming context's configuration keeps its own locale.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }
}
