package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

/**
 * Root of the screen classes; tells whether the light look applies.
 */
public abstract class BaseActivity3 extends ActivityHost {

    /**
     * Theme setting 1 is light and 2 is dark; any other value follows the system, read from the
     * night bit of the configuration the screen is drawn with.
     */
    public boolean isLightTheme() {
        int theme = PermissionChecker.getThemeMode();
        if (theme == 1) {
            return true;
        }
        if (theme == 2) {
            return false;
        }
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Makes the toolbar the action bar (its menu holds the options menu); the screen's layout
     * shows its own title inside it.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public boolean isLightMode() {
        return isLightTheme();
    }

    public boolean isDarkMode() {
        return !isLightTheme();
    }

    /**
     * Applies the stored theme setting (0 system, 1 light, 2 dark) to every screen.
     */
    public void applyThemeChange() {
        applyTheme(PermissionChecker.getThemeMode());
    }

    /**
     * Sets the night mode that AppTheme follows for a theme setting; the app applies the stored one at start.
     */
    public static void applyTheme(int theme) {
        AppCompatDelegate.setDefaultNightMode(theme == 1 ? AppCompatDelegate.MODE_NIGHT_NO
                : theme == 2 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
