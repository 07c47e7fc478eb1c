/*
 * Shows the settings screen. onCreate binds the rows, switch and labels from activity_setting. It
 * fills the trash switch, theme label and language label from stored preferences. It hands each
 * row click to ThemeClickListener or ClickHandler2 with an integer code, and switch changes to
 * SettingsTrashListener. selectOption and resetOptionColors drive three theme option views (light,
 * dark, system) that onCreate does not bind, so those six fields must already be assigned when
 * either method runs.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickHandler2;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorCompat;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.SettingsTrashListener;
import com.evnemex.hdgallery.photomanager.imagegallery.AppPrefsAccess;
import com.evnemex.hdgallery.photomanager.imagegallery.ThemeClickListener;

import java.util.Locale;

public class Setting_Activity extends BaseActivity3 {
    public ImageView backButton;
    public LinearLayout languageLayout;
    public LinearLayout shareLayout;
    public LinearLayout rateLayout;
    public LinearLayout privacyLayout;
    public LinearLayout themeLayout;
    public LinearLayout trashLayout;
    public TextView languageText;
    public TextView themeText;
    public TextView versionText;
    public SwitchCompat trashSwitch;
    public static final int RESULT_NONE = 0;
    /**
     * Last option passed to selectOption. The starting 0 matches neither 1 nor 2, so it lands on
     * the system branch there.
     */
    public int selectedOption = 0;
    public AlertDialog dialog;

    public ImageView lightCheck;
    public TextView lightText;
    public ImageView darkCheck;
    public TextView darkText;
    public ImageView systemCheck;
    public TextView systemText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        // Initialize views
        backButton = findViewById(R.id.iv_back);
        languageLayout = findViewById(R.id.ll_language);
        languageText = findViewById(R.id.tv_language);
        versionText = findViewById(R.id.tv_version);
        themeLayout = findViewById(R.id.ll_theme);
        themeText = findViewById(R.id.tvTheme);
        trashLayout = findViewById(R.id.ll_trash);
        rateLayout = findViewById(R.id.ll_rate);
        shareLayout = findViewById(R.id.ll_share);
        privacyLayout = findViewById(R.id.ll_privacy);
        trashSwitch = findViewById(R.id.switchTrash);
        // The stored value is applied before SettingsTrashListener is attached below, so loading
        // it does not fire that listener.
        trashSwitch.setChecked(AppPrefsAccess.isTrashEnabled());

        // These rows share ThemeClickListener and differ only by the code passed with this
        // activity; the rate row alone uses ClickHandler2, with code 10.
        languageLayout.setOnClickListener(new ThemeClickListener(this, 1));
        backButton.setOnClickListener(new ThemeClickListener(this, 2));
        themeLayout.setOnClickListener(new ThemeClickListener(this, 3));
        trashSwitch.setOnCheckedChangeListener(new SettingsTrashListener(this));
        trashLayout.setOnClickListener(new ThemeClickListener(this, 4));
        rateLayout.setOnClickListener(new ClickHandler2(this, 10));
        shareLayout.setOnClickListener(new ThemeClickListener(this, 5));
        privacyLayout.setOnClickListener(new ThemeClickListener(this, 6));

        // The version is a fixed literal, not read from the package, so the label always reads the
        // version string, a space, then 2.8.
        String versionName = "2.8";
        versionText.setText(getString(R.string.version) + " " + versionName);
        // Theme mode 1 shows light and 2 shows dark; any other value, including 0, shows system,
        // the same fallback selectOption uses.
        if (AppPrefsAccess.getThemeMode() == 1) {
            themeText.setText(getString(R.string.light));
        } else if (AppPrefsAccess.getThemeMode() == 2) {
            themeText.setText(getString(R.string.dark));
        } else {
            themeText.setText(getString(R.string.system));
        }

        String lang = GalleryApp.preferenceStore.getLanguage(); // Lấy mã ngôn ngữ hiện tại
        // getDisplayLanguage names the language in the device's default locale, so a stored code
        // of en shows as English on an English device; countryCode holds that language name, not a
        // country.
        Locale locale = new Locale(lang);
        String countryCode = locale.getDisplayLanguage();
        languageText.setText(countryCode);
        CompatUtils.logEvent(GalleryApp.analytics, "SettingAct_onCreate");

    }

    /**
     * Resets all three options first so only the chosen one ends up highlighted, then gives it
     * appColor and the select icon. 1 is light, 2 is dark, and every other value is system.
     * Example: selectOption(2) grays all three, then marks dark.
     */
    public final void selectOption(int option) {
        // Reset all options to unselected state
        resetOptionColors();

        selectedOption = option;
        // Update UI to show selected option
        if (option == 1) { // Light
            lightText.setTextColor(ColorCompat.getColor(this, R.color.appColor));
            lightCheck.setImageResource(R.drawable.ic_fb_select);
        } else if (option == 2) { // Dark
            darkText.setTextColor(ColorCompat.getColor(this, R.color.appColor));
            darkCheck.setImageResource(R.drawable.ic_fb_select);
        } else { // System (default)
            systemText.setTextColor(ColorCompat.getColor(this, R.color.appColor));
            systemCheck.setImageResource(R.drawable.ic_fb_select);
        }
    }

    /**
     * The gray depends on isDarkMode: light_text_gray when it is true, dark_text_gray otherwise.
     * All three icons go back to the unselect drawable either way.
     */
    public final void resetOptionColors() {
        if (isDarkMode()) {
            darkText.setTextColor(ColorCompat.getColor(this, R.color.light_text_gray));
            lightText.setTextColor(ColorCompat.getColor(this, R.color.light_text_gray));
            systemText.setTextColor(ColorCompat.getColor(this, R.color.light_text_gray));
        } else {
            darkText.setTextColor(ColorCompat.getColor(this, R.color.dark_text_gray));
            lightText.setTextColor(ColorCompat.getColor(this, R.color.dark_text_gray));
            systemText.setTextColor(ColorCompat.getColor(this, R.color.dark_text_gray));
        }
        darkCheck.setImageResource(R.drawable.ic_fb_unselect);
        lightCheck.setImageResource(R.drawable.ic_fb_unselect);
        systemCheck.setImageResource(R.drawable.ic_fb_unselect);
    }

}
