/*
 * Builds the settings list inside a hosting screen and fills the language, theme and trash rows
 * from stored preferences. Each row tap goes through one onClick by view id. The theme row opens a
 * single-choice dialog, whose ThemeChoice saves the pick, refreshes the label and applies it. The
 * trash switch saves its state and turns the scheduled purge on or off. The language, rating,
 * sharing and privacy rows open other screens or the system share chooser.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Language_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Popup_RateUs;

import java.util.Locale;

/**
 * The settings list shown by Setting_Act: language, theme, trash, rating, sharing and the privacy
 * policy. Mode 0 shows every row.
 */
public class SettingFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public TextView themeText;
    public TextView languageText;
    public SwitchCompat trashSwitch;

    /**
     * The framework recreates fragments through the public no-argument constructor, so this one
     * has to exist; it delegates to mode 0.
     */
    public SettingFragment() {
        this(0);
    }

    public SettingFragment(int mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_setting, container, false);
        // The hosting screen has its own toolbar.
        view.findViewById(R.id.ll_setting_header).setVisibility(View.GONE);
        themeText = view.findViewById(R.id.tvTheme);
        languageText = view.findViewById(R.id.tv_language);
        trashSwitch = view.findViewById(R.id.switchTrash);
        ((TextView) view.findViewById(R.id.tv_version)).setText(getString(R.string.version) + " 2.8");
        // The stored language code becomes a display name in the device's current locale, e.g.
        // code "fr" shows as "French" on an English device.
        languageText.setText(new Locale(PreferenceStore.readLanguage(getActivity())).getDisplayLanguage());
        showTheme();
        // The checked state is set before the listener is attached, so opening the screen does not
        // fire onCheckedChanged and re-save or reschedule the trash purge.
        trashSwitch.setChecked(PermissionChecker.isTrashEnabled());
        trashSwitch.setOnCheckedChangeListener(this);
        view.findViewById(R.id.ll_language).setOnClickListener(this);
        view.findViewById(R.id.ll_theme).setOnClickListener(this);
        view.findViewById(R.id.ll_trash).setOnClickListener(this);
        view.findViewById(R.id.ll_rate).setOnClickListener(this);
        view.findViewById(R.id.ll_share).setOnClickListener(this);
        view.findViewById(R.id.ll_privacy).setOnClickListener(this);
        return view;
    }

    public final void showTheme() {
        int theme = PermissionChecker.getThemeMode();
        // Theme modes 1 and 2 map to light and dark; any other value, 0 included, shows as
        // following the system.
        themeText.setText(getString(theme == 1 ? R.string.light : theme == 2 ? R.string.dark : R.string.system));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_language) {
            Main_Act.sIsFirstLaunch = true;
            Intent intent = new Intent(getActivity(), Language_Act.class);
            intent.putExtra("languageSelectCheck", true);
            startActivity(intent);
        } else if (id == R.id.ll_theme) {
            // The order system, light, dark matches the stored theme modes 0, 1, 2, so
            // getThemeMode is the checked index and the tapped index can be saved as it is.
            String[] names = {getString(R.string.system), getString(R.string.light), getString(R.string.dark)};
            new AlertDialog.Builder(getActivity())
                    .setSingleChoiceItems(names, PermissionChecker.getThemeMode(), new ThemeChoice(this))
                    .show();
        } else if (id == R.id.ll_trash) {
            // Flipping the switch fires onCheckedChanged, so tapping the row and tapping the
            // switch take the same path.
            trashSwitch.setChecked(!trashSwitch.isChecked());
        } else if (id == R.id.ll_rate) {
            new Popup_RateUs(getActivity()).show();
        } else if (id == R.id.ll_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg)
                    + "\n\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share Link"));
        } else if (id == R.id.ll_privacy) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example/"));
            // NEW_TASK lets the viewer open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Trash on schedules the daily purge of old trash; off purges it once and stops the alarm.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AlbumRepository.tertiaryInstance.savePreferenceBoolean("prefTrash", checked);
        if (checked) {
            PreferenceStore.getInstance(getActivity()).onTrashEnabled();
        } else {
            Main_Act.loadAlbumsAsync(getActivity().getApplicationContext());
            PreferenceStore.getInstance(getActivity()).onTrashDisabled();
        }
    }

    /**
     * The theme chosen in the dialog: 0 system, 1 light, 2 dark.
     */
    public static final class ThemeChoice implements DialogInterface.OnClickListener {
        public final SettingFragment fragment;

        public ThemeChoice(SettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the tapped row index, 0, 1 or 2, and is stored directly as the theme mode;
            // the value comes before the key in this call.
            AlbumRepository.tertiaryInstance.savePreferenceInt(which, "keyTheme");
            // The label reads the saved mode again, so saving has to happen first.
            fragment.showTheme();
            BaseActivity3.applyTheme(which);
            dialog.dismiss();
        }
    }
}
